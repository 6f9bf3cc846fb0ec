/*
 * Holds the five chat-login parameters as strings, parsed from and written back to JSON under the
 * same camelCase keys.
 */
package com.zenvinia.api.data;

import org.json.JSONException;
import org.json.JSONObject;

// 腾讯云聊天登录参数
public class TIMLoginParamData {
    public String accountType; /* accountType */
    public String appidAt3rd; /* 由“应用”分配的用来管理用户账号体系的一个字段 */
    public String identifier; /* identifier */
    public String sdkAppId; /* sdkAppId */
    public String userSig; /* userSig */
    public TIMLoginParamData() {
    }
    /**
     * A null argument leaves all five parameters null, since fromJson returns before reading
     * anything.
     */
    public TIMLoginParamData(JSONObject json) {
        fromJson(json);
    }
    /**
     * Key names here are case-sensitive camelCase, unlike the snake_case keys of the other data
     * classes. JSON carrying user_sig would leave userSig as optString's empty default.
     */
    public TIMLoginParamData fromJson(JSONObject json) {
        if (json == null)
            return null;
        // accountType
        if (json.optString("accountType") != null)
            accountType = json.optString("accountType");
        // appidAt3rd
        if (json.optString("appidAt3rd") != null)
            appidAt3rd = json.optString("appidAt3rd");
        // identifier
        if (json.optString("identifier") != null)
            identifier = json.optString("identifier");
        // sdkAppId
        if (json.optString("sdkAppId") != null)
            sdkAppId = json.optString("sdkAppId");
        // userSig
        if (json.optString("userSig") != null)
            userSig = json.optString("userSig");
        return this;
    }
    /**
     * Null fields are omitted. After fromJson none of them are null, so all five keys appear,
     * userSig included.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (accountType != null)
                json.put("accountType", accountType);
            if (appidAt3rd != null)
                json.put("appidAt3rd", appidAt3rd);
            if (identifier != null)
                json.put("identifier", identifier);
            if (sdkAppId != null)
                json.put("sdkAppId", sdkAppId);
            if (userSig != null)
                json.put("userSig", userSig);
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
