/*
 * Holds the fields for changing a password by phone number (country_code, newpassword,
 * oldpassword, tele, type) and writes the non-null ones into a JSON object.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//通过手机号修改密码
public class UserResetPasswordRequest {

    /**
     * 传入请求参数
     */
    public String country_code;
    public String newpassword;
    public String oldpassword;
    public String tele;
    public String type;


    /**
     * Each call builds a fresh object from the current field values, so a field set to null
     * between calls drops its key from the next result.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (country_code != null)
                jsonObject.put("country_code", country_code);
            if (newpassword != null)
                jsonObject.put("newpassword", newpassword);
            if (oldpassword != null)
                jsonObject.put("oldpassword", oldpassword);
            if (tele != null)
                jsonObject.put("tele", tele);
            if (type != null)
                jsonObject.put("type", type);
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
