/*
 * Holds one comment on a news item and converts it to and from an org.json object. fromJson copies
 * eight JSON keys into string fields, toJson writes back the non-null ones, and toString prints
 * that JSON. The isShowAnimDigg flag is state kept only on the object; neither method reads or
 * writes it.
 */
package com.zenvinia.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class News_commentTable {
    /** 添加时间 */
    public String add_time;
    public String digg;
    /** 评论ID */
    public String id;
    /** 评论内容 */
    public String info;
    /** 新闻ID */
    public String news_id;
    /** 状态 */
    public String status;
    /** 用户ID */
    public String uid;
    /** 用户名称 */
    public String uname;
    /**  是否显示赞动画 */
    public boolean isShowAnimDigg;

    /**
     * Returns null without changes for null input. Otherwise it overwrites the eight string fields
     * and returns this, leaving isShowAnimDigg as it was, so a fresh instance keeps false.
     */
    public News_commentTable fromJson(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        if (jsonObject.optString("add_time") != null) {
            add_time = jsonObject.optString("add_time");
        }
        if (jsonObject.optString("digg") != null) {
            digg = jsonObject.optString("digg");
        }
        if (jsonObject.optString("id") != null) {
            id = jsonObject.optString("id");
        }
        if (jsonObject.optString("info") != null) {
            info = jsonObject.optString("info");
        }
        if (jsonObject.optString("news_id") != null) {
            news_id = jsonObject.optString("news_id");
        }
        if (jsonObject.optString("status") != null) {
            status = jsonObject.optString("status");
        }
        if (jsonObject.optString("uid") != null) {
            uid = jsonObject.optString("uid");
        }
        if (jsonObject.optString("uname") != null) {
            uname = jsonObject.optString("uname");
        }

        return this;
    }


    /**
     * Omits null fields and never emits isShowAnimDigg, so that flag is lost when a comment passes
     * through toJson and then fromJson.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (add_time != null) {
                jsonObject.put("add_time", add_time);
            }
            if (digg != null) {
                jsonObject.put("digg", digg);
            }
            if (id != null) {
                jsonObject.put("id", id);
            }
            if (info != null) {
                jsonObject.put("info", info);
            }
            if (news_id != null) {
                jsonObject.put("news_id", news_id);
            }
            if (status != null) {
                jsonObject.put("status", status);
            }
            if (uid != null) {
                jsonObject.put("uid", uid);
            }
            if (uname != null) {
                jsonObject.put("uname", uname);
            }
        } catch (JSONException e) {
            // Errors from put are only printed, and the partly built object is returned.
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
