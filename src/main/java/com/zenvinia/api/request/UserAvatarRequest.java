/*
 * Puts the file field into a JSON request body, leaving the key out while it is null; toString
 * returns the JSON text.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAvatarRequest {
    public String file;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (file != null)
                jsonObject.put("file", file);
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
