/*
 * Holds the login fields keyid, password, tele and type and writes each non-null one under its own
 * name into a JSON object. toString gives the same JSON as text.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginRequest {
    public String keyid;
    public String password;
    public String tele;
    public String type;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (keyid != null)
                jsonObject.put("keyid", keyid);
            if (password != null)
                jsonObject.put("password", password);
            if (tele != null)
                jsonObject.put("tele", tele);
            if (type != null)
                jsonObject.put("type", type);
        } catch (JSONException e) {
            // If put fails, the trace is printed and the partly filled object is still returned,
            // never null.
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }
}
