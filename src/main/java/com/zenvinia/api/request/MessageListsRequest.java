/*
 * Request body for paged message lists: toJson nests pageParams under "pageParams" as the object
 * its own toJson gives, leaving it out when null; toString returns the JSON text.
 */
package com.zenvinia.api.request;

import com.zenvinia.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListsRequest {
    public PageParamsData pageParams;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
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
