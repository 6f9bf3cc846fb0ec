/*
 * Nests the JSON that the user record itself builds under the key user; with no user set the body
 * is {}, and toString returns the JSON text.
 */
package com.zenvinia.api.request;

import com.zenvinia.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateRequest {
    public UserTable user;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (user != null)
                jsonObject.put("user", user.toJson());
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
