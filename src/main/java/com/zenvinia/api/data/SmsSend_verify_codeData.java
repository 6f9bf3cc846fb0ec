/*
 * Holds the two verification-code strings of an SMS send response and converts them to and from
 * JSON under the same keys.
 */
package com.zenvinia.api.data;

import org.json.JSONException;
import org.json.JSONObject;

// 验证码
public class SmsSend_verify_codeData {
    public String code; /* 图形验证码 */
    public String tele_code; /* 手机验证码, 可不提供给前端 */
    public SmsSend_verify_codeData() {
    }
    public SmsSend_verify_codeData(JSONObject json) {
        fromJson(json);
    }
    /**
     * When the constructor passes null, both codes stay null and the early return leaves the
     * object untouched.
     */
    public SmsSend_verify_codeData fromJson(JSONObject json) {
        if (json == null)
            return null;
        // code
        if (json.optString("code") != null)
            code = json.optString("code");
        // tele_code
        if (json.optString("tele_code") != null)
            tele_code = json.optString("tele_code");
        return this;
    }
    /**
     * tele_code is included whenever it is non-null, so toString and any JSON produced from this
     * object carry it as well.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (code != null)
                json.put("code", code);
            if (tele_code != null)
                json.put("tele_code", tele_code);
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
