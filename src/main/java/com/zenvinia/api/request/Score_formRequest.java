/*
 * Builds a JSON request body from info and page, both sent as strings and each added only when not
 * null, so an empty request gives {}; toString returns that JSON text.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class Score_formRequest {
    public String info;
    public String page;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (info != null)
                jsonObject.put("info", info);
            if (page != null)
                jsonObject.put("page", page);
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
