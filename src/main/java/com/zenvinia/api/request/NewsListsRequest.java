/*
 * Request body for news lists with a category id and paging; toJson adds each field only when
 * non-null, nesting pageParams as its own toJson object, and toString returns the JSON text.
 */
package com.zenvinia.api.request;

import com.zenvinia.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListsRequest {
    public String cate_id;
    public PageParamsData pageParams;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (cate_id != null)
                jsonObject.put("cate_id", cate_id);
            if (pageParams != null)
                jsonObject.put("pageParams", pageParams.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }
}
