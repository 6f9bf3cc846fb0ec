/*
 * Request body for a news item's comment list with paging; toJson adds news_id and the nested
 * pageParams object each only when non-null, and toString returns the JSON text.
 */
package com.zenvinia.api.request;

import com.zenvinia.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class News_commentListsRequest {
    public String news_id;
    public PageParamsData pageParams;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (news_id != null)
                jsonObject.put("news_id", news_id);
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
