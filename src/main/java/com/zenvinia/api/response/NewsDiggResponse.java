/*
 * Turns a digg reply into a NewsDiggData plus result and status strings, and back into JSON
 * through data's own toJson. The JSON constructor runs fromJson on the new object.
 */
package com.zenvinia.api.response;

import com.zenvinia.api.data.NewsDiggData;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDiggResponse {
    public NewsDiggData data;
    public String result;
    public String status;
    /**
     * 无参数的构造函数
     */
    public NewsDiggResponse() {
        super();
    }

    public NewsDiggResponse(JSONObject jsonObject) {
        super();
        this.fromJson(jsonObject);
    }



    public NewsDiggResponse fromJson(JSONObject jsonObject) {
        // Null input leaves every field null and returns null instead of this.
        if (jsonObject == null)
            return null;
        //一级json的处理
        data = new NewsDiggData(jsonObject.optJSONObject("data"));
        if (jsonObject.optString("result") != null)
            result = jsonObject.optString("result");
        if (jsonObject.optString("status") != null)
            status = jsonObject.optString("status");
        return this;
    }


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (data != null)
                jsonObject.put("data", data.toJson());
            if (result != null)
                jsonObject.put("result", result);
            if (status != null)
                jsonObject.put("status", status);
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
