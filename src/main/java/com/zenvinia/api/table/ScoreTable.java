/*
 * Holds one score record for a user, with a NewsTable embedded under the news key, and converts it
 * to and from an org.json object. fromJson copies the string fields and hands the nested object to
 * NewsTable. toJson writes the non-null fields and asks NewsTable for its own JSON, and toString
 * prints that JSON.
 */
package com.zenvinia.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreTable {
    public String action;
    public String add_time;
    public String data_id;
    public String id;
    /** 新闻详情 */
    public NewsTable news;
    public String remark;
    public String score;
    public String status;
    /** 用户ID */
    public String uid;
    /** 用户名称 */
    public String uname;

    /**
     * Leaves every field null, news included, so toJson omits the news key until fromJson has run.
     */
    public ScoreTable() {
    }

    /**
     * Runs fromJson and discards its result, so null input gives an empty record rather than a
     * null reference.
     */
    public ScoreTable(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * Returns null and leaves the fields unchanged for null input; otherwise it overwrites each
     * field and returns this.
     */
    public ScoreTable fromJson(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        if (jsonObject.optString("action") != null) {
            action = jsonObject.optString("action");
        }
        if (jsonObject.optString("add_time") != null) {
            add_time = jsonObject.optString("add_time");
        }
        if (jsonObject.optString("data_id") != null) {
            data_id = jsonObject.optString("data_id");
        }
        if (jsonObject.optString("id") != null) {
            id = jsonObject.optString("id");
        }

        // news is always replaced by a new NewsTable, built from null when the key is missing or
        // does not hold an object, so after this call it is never null.
        news = new NewsTable(jsonObject.optJSONObject("news"));
        if (jsonObject.optString("remark") != null) {
            remark = jsonObject.optString("remark");
        }
        if (jsonObject.optString("score") != null) {
            score = jsonObject.optString("score");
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


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (action != null) {
                jsonObject.put("action", action);
            }
            if (add_time != null) {
                jsonObject.put("add_time", add_time);
            }
            if (data_id != null) {
                jsonObject.put("data_id", data_id);
            }
            if (id != null) {
                jsonObject.put("id", id);
            }
            // Once fromJson has run this is always true, so a record read without news still
            // writes "news":{"img_list":[]}.
            if (news != null) {
                jsonObject.put("news", news.toJson());
            }
            if (remark != null) {
                jsonObject.put("remark", remark);
            }
            if (score != null) {
                jsonObject.put("score", score);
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
            // A put failure is only printed, and the partly built object is returned.
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
