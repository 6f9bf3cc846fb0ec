/*
 * Request body for paged topic lists: toJson nests pageParams as its own toJson object when
 * non-null, and toString returns the JSON text.
 */
package com.zenvinia.api.request;

import com.zenvinia.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class News_topicListsRequest {


    /**
     * 传入请求参数
     */
    public PageParamsData pageParams;


    /**
     * Lazily created shared instance: each getInstance caller gets the same object, so pageParams
     * set by one caller stays for the next until overwritten.
     */
    public static News_topicListsRequest instance;
    /**
     * 实例
     *
     * @return News_topicLists请求实例
     */
    public static News_topicListsRequest getInstance() {
        if (instance == null)
            instance = new News_topicListsRequest();
        return instance;
    }


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (pageParams != null)
                jsonObject.put("pageParams", pageParams.toJson());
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
