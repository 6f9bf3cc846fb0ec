/*
 * Turns a JSON reply with data, result and status into public fields and back, with data becoming
 * a UserTable built from the nested object. Callers can set the fields by hand and call toJson, or
 * pass a JSONObject to the constructor or to fromJson.
 */
package com.zenvinia.api.response;

import com.zenvinia.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginResponse {

    public UserTable data;
    public String result;
    public String status;


    public UserLoginResponse() {}


    public UserLoginResponse(JSONObject json) {
        fromJson(json);
    }


    public UserLoginResponse fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        data = new UserTable(json.optJSONObject("data"));
        if (json.optString("result") != null) {
            result = json.optString("result");
        }
        if (json.optString("status") != null) {
            status = json.optString("status");
        }

        return this;
    }


    /**
     * A field left null is omitted from the output, but a field read from an absent key holds an
     * empty string and is written. For example, parsing {"result":"ok"} and then calling toJson
     * yields status "" alongside result "ok".
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (data != null) {
                json.put("data", data.toJson());
            }
            if (result != null) {
                json.put("result", result);
            }
            if (status != null) {
                json.put("status", status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }


    @Override
    public String toString() {
        return toJson().toString();
    }

}
