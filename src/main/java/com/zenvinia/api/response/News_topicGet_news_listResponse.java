/*
 * Maps the reply for a topic's news list to a News_topicGet_news_listData plus result and status
 * strings, and back to JSON through data's own toJson. Callers get one lazily created shared
 * object from getInstance and fill it with fromJson.
 */
package com.zenvinia.api.response;

import com.zenvinia.api.data.News_topicGet_news_listData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * News_topicGet_news_list接口的返回实体
 */
public class News_topicGet_news_listResponse {


    /**
     * 返回数据
     */
    public News_topicGet_news_listData data;
    public String result;
    public String status;


    public static News_topicGet_news_listResponse instance;

    public static News_topicGet_news_listResponse getInstance() {
        // Every caller receives the same object, so a parse by one caller replaces the reply
        // another caller read before.
        if (instance == null) {
            instance = new News_topicGet_news_listResponse();
        }
        return instance;
    }


    /**
     * 组装对象
     *
     * @param jsonObject json格式
     * @return 组装好的对象
     */

    public News_topicGet_news_listResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        //一级json的处理
        data = new News_topicGet_news_listData(jsonObject.optJSONObject("data"));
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
