/*
 * Request body carrying one news_id, put into JSON only when non-null; toString returns that
 * object's JSON text.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class News_favsDeleteRequest {
    public String news_id;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (news_id != null)
                jsonObject.put("news_id", news_id);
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
