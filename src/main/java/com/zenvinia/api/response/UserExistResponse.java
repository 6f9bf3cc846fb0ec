/*
 * Converts a flat JSON reply whose data, result and status are all plain strings to and from
 * public fields, so no nested type is built. fromJson reads the three keys, toJson writes back the
 * non-null ones, and toString prints that JSON.
 */
package com.zenvinia.api.response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserExistResponse {

    public String data;
    public String result;
    public String status;


    public UserExistResponse() {}


    public UserExistResponse(JSONObject json) {
        fromJson(json);
    }


    public UserExistResponse fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // optString falls back to an empty string for an absent key and turns a number such as 1
        // into "1", so after a parse data holds text, which is empty if the key was missing.
        if (json.optString("data") != null) {
            data = json.optString("data");
        }
        if (json.optString("result") != null) {
            result = json.optString("result");
        }
        if (json.optString("status") != null) {
            status = json.optString("status");
        }

        return this;
    }


    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (data != null) {
                json.put("data", data);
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
