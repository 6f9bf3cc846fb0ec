/*
 * Holds a topic-detail reply as a News_topicDetailData plus result and status strings and converts
 * it to and from JSON. With no explicit constructors, it is obtained from getInstance and filled
 * by fromJson, so every caller reads the one shared object.
 */
package com.zenvinia.api.response;

import com.zenvinia.api.data.News_topicDetailData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * News_topicDetail接口的返回实体
 */
public class News_topicDetailResponse {

    /**
     * 返回数据
     */
    public News_topicDetailData data;
    public String result;
    public String status;


    public static News_topicDetailResponse instance;


    public static News_topicDetailResponse getInstance() {
        // Allocated on the first call only, so later fromJson calls overwrite data, result and
        // status of that same object.
        if (instance == null) {
            instance = new News_topicDetailResponse();
        }
        return instance;
    }

    /**
     * 组装对象
     *
     * @param jsonObject json格式
     * @return 组装好的对象
     */

    public News_topicDetailResponse fromJson(JSONObject jsonObject) {
        // A null reply returns null and keeps the previously parsed values in the shared instance.
        if (jsonObject == null)
            return null;
        //一级json的处理
        data = new News_topicDetailData(jsonObject.optJSONObject("data"));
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
