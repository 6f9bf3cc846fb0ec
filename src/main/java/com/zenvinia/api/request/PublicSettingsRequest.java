/*
 * Turns the wechat_version field into a JSON request body, leaving the key out while the field is
 * null; toString returns that same JSON as text.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicSettingsRequest {
    public String wechat_version;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (wechat_version != null)
                jsonObject.put("wechat_version", wechat_version);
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
