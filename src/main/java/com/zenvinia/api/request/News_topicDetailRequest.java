/*
 * Carries paging parameters and a topic id for a topic-detail request and turns them into JSON,
 * nesting the paging object's own JSON. Callers share one lazily created instance.
 */
package com.zenvinia.api.request;

import com.zenvinia.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class News_topicDetailRequest {


    /**
     * 传入请求参数
     */
    public PageParamsData pageParams;
    public String topic_id;


    public static News_topicDetailRequest instance;
    /**
     * 实例
     *
     * @return News_topicDetail请求实例
     */
    public static News_topicDetailRequest getInstance() {
        // The instance is created once and reused, so pageParams and topic_id keep earlier values
        // until a caller overwrites them.
        if (instance == null)
            instance = new News_topicDetailRequest();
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
