/*
 * Collects the registration parameters and maps each non-null field to a JSON key of the same
 * name, so an empty instance yields an empty object. toString returns that JSON as text. There is
 * no parsing back and no shared instance.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包含软件注册所需要的传入参数的实体，该实体将在调用带有参数的注册接口时被序列化为请求的参数
 */
public class UserRegisterRequest {

    /**
     * 传入请求参数
     */
    public String email;
    public String invite_uid;
    public String keyid;
    public String password;
    public String sex;
    public String tele;
    public String tele_code;
    public String type;
    public String username;


    /**
     * Builds a new JSONObject on each call, so changing the returned object does not alter the
     * request's fields. Keys appear only for fields that are not null, and an empty string is
     * still sent.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (email != null)
                jsonObject.put("email", email);
            if (invite_uid != null)
                jsonObject.put("invite_uid", invite_uid);
            if (keyid != null)
                jsonObject.put("keyid", keyid);
            if (password != null)
                jsonObject.put("password", password);
            if (sex != null)
                jsonObject.put("sex", sex);
            if (tele != null)
                jsonObject.put("tele", tele);
            if (tele_code != null)
                jsonObject.put("tele_code", tele_code);
            if (type != null)
                jsonObject.put("type", type);
            if (username != null)
                jsonObject.put("username", username);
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
