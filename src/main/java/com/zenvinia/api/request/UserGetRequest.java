/*
 * Keeps one shared instance, which the first getInstance call creates and later calls reuse; its
 * body is always a new empty JSON object, so toString gives {}.
 */
package com.zenvinia.api.request;

import org.json.JSONObject;

public class UserGetRequest {


    public static UserGetRequest instance;
    /**
     * 实例
     *
     * @return UserGet请求实例
     */
    public static UserGetRequest getInstance() {
        if (instance == null)
            instance = new UserGetRequest();
        return instance;
    }


    public JSONObject toJson() {
        return new JSONObject();
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }
}
