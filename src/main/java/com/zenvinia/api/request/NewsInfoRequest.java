/*
 * Request body with one id field, put into JSON only when non-null; toString returns the JSON
 * text.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfoRequest {


    /**
     * 传入请求参数
     */
    public String id;


    /**
     * Lazily created shared instance: each getInstance caller gets the same object, so an id set
     * by one caller stays until overwritten.
     */
    public static NewsInfoRequest instance;
    /**
     * 实例
     *
     * @return NewsInfo请求实例
     */
    public static NewsInfoRequest getInstance() {
        if (instance == null)
            instance = new NewsInfoRequest();
        return instance;
    }


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (id != null)
                jsonObject.put("id", id);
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
