/*
 * Request body with one content field, turned into a JSONObject by toJson and into JSON text by
 * toString; a null content is left out.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAddRequest {
    public String content;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (content != null)
                jsonObject.put("content", content);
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
