/*
 * Holds one favourite record, which links a user and a news id and embeds a NewsTable, and
 * converts it to and from an org.json object. The nested news key is parsed and serialised by
 * NewsTable itself.
 */
package com.zenvinia.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class News_favsTable {
    public String add_time;
    /** id */
    public String id;
    /** 新闻 */
    public NewsTable news;
    /** 新闻id */
    public String news_id;
    /** 用户id */
    public String uid;

    public News_favsTable fromJson(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        if (jsonObject.optString("add_time") != null) {
            add_time = jsonObject.optString("add_time");
        }
        if (jsonObject.optString("id") != null) {
            id = jsonObject.optString("id");
        }
        // news is replaced with a new NewsTable even when the key is missing, since that
        // constructor accepts null. Input without a news key yields a news field whose toJson
        // gives {"img_list":[]}.
        news = new NewsTable(jsonObject.optJSONObject("news"));
        if (jsonObject.optString("news_id") != null) {
            news_id = jsonObject.optString("news_id");
        }
        if (jsonObject.optString("uid") != null) {
            uid = jsonObject.optString("uid");
        }

        return this;
    }


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (add_time != null) {
                jsonObject.put("add_time", add_time);
            }
            if (id != null) {
                jsonObject.put("id", id);
            }
            // After fromJson this test always passes, so a round trip adds a news key even if the
            // input had none.
            if (news != null) {
                jsonObject.put("news", news.toJson());
            }
            if (news_id != null) {
                jsonObject.put("news_id", news_id);
            }
            if (uid != null) {
                jsonObject.put("uid", uid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
