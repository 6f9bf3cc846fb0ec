/*
 * Carries the content, thumbnail, title and URL used for sharing, converting them to and from a
 * flat JSON object with the same keys.
 */
package com.zenvinia.api.data;

import org.json.JSONException;
import org.json.JSONObject;

// 分享信息
public class Share_infoData {
    public String content; /* 内容 */
    public String img; /* 缩略图 */
    public String title; /* 标题 */
    public String url; /* 分享URL */
    public Share_infoData() {
    }
    public Share_infoData(JSONObject json) {
        fromJson(json);
    }
    /**
     * Each key read with optString lands as a string even when missing, in which case it is the
     * empty default. After fromJson, toJson therefore writes all four keys.
     */
    public Share_infoData fromJson(JSONObject json) {
        if (json == null)
            return null;
        // content
        if (json.optString("content") != null)
            content = json.optString("content");
        // img
        if (json.optString("img") != null)
            img = json.optString("img");
        // title
        if (json.optString("title") != null)
            title = json.optString("title");
        // url
        if (json.optString("url") != null)
            url = json.optString("url");
        return this;
    }
    /**
     * Only non-null fields are put, so an instance built with the no-argument constructor
     * serializes to {}.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (content != null)
                json.put("content", content);
            if (img != null)
                json.put("img", img);
            if (title != null)
                json.put("title", title);
            if (url != null)
                json.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public String toString() {
        return toJson().toString();
    }
}
