/*
 * Builds a JSON request body from action and data_id, adding each key only when its field is not
 * null, so a request with neither set gives {}; toString returns that JSON text.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreAddRequest {
    public String action;
    public String data_id;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (action != null)
                jsonObject.put("action", action);
            if (data_id != null)
                jsonObject.put("data_id", data_id);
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
