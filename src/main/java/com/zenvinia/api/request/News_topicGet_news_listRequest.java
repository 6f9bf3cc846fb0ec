/*
 * Holds paging parameters and a topic id for fetching a topic's news list and serializes them to
 * JSON, skipping null fields. One shared instance is handed out by getInstance.
 */
package com.zenvinia.api.request;

import com.zenvinia.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class News_topicGet_news_listRequest {


    /**
     * 传入请求参数
     */
    public PageParamsData pageParams;
    public String topic_id;


    public static News_topicGet_news_listRequest instance;
    /**
     * 实例
     *
     * @return News_topicGet_news_list请求实例
     */
    public static News_topicGet_news_listRequest getInstance() {
        // Only the first call allocates and every later call returns that object, so a caller
        // should set both fields rather than count on them being empty.
        if (instance == null)
            instance = new News_topicGet_news_listRequest();
        return instance;
    }


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (pageParams != null)
                jsonObject.put("pageParams", pageParams.toJson());
            if (topic_id != null)
                jsonObject.put("topic_id", topic_id);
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
