/*
 * Reads the public-settings reply into a PublicSettingsData plus result and status strings and
 * serializes it back, with data writing its own nested JSON. The JSON constructor runs fromJson,
 * and the empty constructor leaves all fields null.
 */
package com.zenvinia.api.response;

import com.zenvinia.api.data.PublicSettingsData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PublicSettings接口的返回实体
 */
public class PublicSettingsResponse {


    /**
     * 返回数据
     */
    public PublicSettingsData data;
    public String result;
    public String status;


    /**
     * 无参数的构造函数
     */
    public PublicSettingsResponse() {
        super();
    }

    /**
     * 构造函数
     *
     * @param jsonObject json对象
     */
    public PublicSettingsResponse(JSONObject jsonObject) {
        super();
        this.fromJson(jsonObject);
    }

    /**
     * 组装对象
     *
     * @param jsonObject json格式
     * @return 组装好的对象
     */

    public PublicSettingsResponse fromJson(JSONObject jsonObject) {
        // Null input assigns nothing and returns null. The constructor discards that return,
        // leaving an object with null fields.
        if (jsonObject == null)
            return null;
        //一级json的处理
        data = new PublicSettingsData(jsonObject.optJSONObject("data"));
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
