/*
 * Puts the tele field into a JSON request body, leaving the key out while it is null; toString
 * returns the JSON text.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserExistRequest {
    public String tele;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (tele != null)
                jsonObject.put("tele", tele);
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
