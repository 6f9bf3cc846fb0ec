/*
 * Collects the info and news_id parameters for adding a comment and serializes them to a JSON
 * object, leaving out any that are null. Callers share one lazily created instance.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class News_commentAddRequest {


    /**
     * 传入请求参数
     */
    public String info;
    public String news_id;


    public static News_commentAddRequest instance;
    /**
     * 实例
     *
     * @return News_commentAdd请求实例
     */
    public static News_commentAddRequest getInstance() {
        // Builds the instance on the first call only, so later callers get the same object with
        // whatever fields earlier callers set.
        if (instance == null)
            instance = new News_commentAddRequest();
        return instance;
    }


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (info != null)
                jsonObject.put("info", info);
            if (news_id != null)
                jsonObject.put("news_id", news_id);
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
