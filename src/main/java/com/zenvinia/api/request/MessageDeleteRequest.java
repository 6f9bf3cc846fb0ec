/*
 * Request body carrying one id; toJson puts it under "id" only when non-null, and toString returns
 * that object's JSON text.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDeleteRequest {
    public String id;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (id != null)
                jsonObject.put("id", id);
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
