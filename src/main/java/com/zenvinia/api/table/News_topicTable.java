/*
 * Holds one news topic as public string fields and converts it to and from an org.json object. It
 * can be built empty or straight from JSON, in which case the constructor runs fromJson. toJson
 * writes back the non-null fields under the same keys, and toString prints the result. Unlike
 * NewsTable it has no nested lists or objects, so every field maps to exactly one key.
 */
package com.zenvinia.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class News_topicTable {
    /** 摘要 */
    public String abst;
    public String add_time;
    public String etime;
    /** 浏览数 */
    public String hits;
    public String id;
    /** 图片 */
    public String img;
    /** 内容 */
    public String info;
    public String ordid;
    public String status;
    public String stime;
    public String tags;
    /** 标题 */
    public String title;
    /** 外联 */
    public String url;

    /**
     * Leaves every field null; toJson on such an instance gives an empty object.
     */
    public News_topicTable() {
    }

    /**
     * Discards fromJson's return value, so passing null gives an instance with all fields null
     * instead of a null reference.
     */
    public News_topicTable(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * Overwrites the thirteen fields with the string form of each key's value and returns this.
     * Null input returns null and leaves the fields unchanged.
     */
    public News_topicTable fromJson(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        if (jsonObject.optString("abst") != null) {
            abst = jsonObject.optString("abst");
        }
        if (jsonObject.optString("add_time") != null) {
            add_time = jsonObject.optString("add_time");
        }
        if (jsonObject.optString("etime") != null) {
            etime = jsonObject.optString("etime");
        }
        if (jsonObject.optString("hits") != null) {
            hits = jsonObject.optString("hits");
        }
        if (jsonObject.optString("id") != null) {
            id = jsonObject.optString("id");
        }
        if (jsonObject.optString("img") != null) {
            img = jsonObject.optString("img");
        }
        if (jsonObject.optString("info") != null) {
            info = jsonObject.optString("info");
        }
        if (jsonObject.optString("ordid") != null) {
            ordid = jsonObject.optString("ordid");
        }
        if (jsonObject.optString("status") != null) {
            status = jsonObject.optString("status");
        }
        if (jsonObject.optString("stime") != null) {
            stime = jsonObject.optString("stime");
        }
        if (jsonObject.optString("tags") != null) {
            tags = jsonObject.optString("tags");
        }
        if (jsonObject.optString("title") != null) {
            title = jsonObject.optString("title");
        }
        if (jsonObject.optString("url") != null) {
            url = jsonObject.optString("url");
        }

        return this;
    }


    /**
     * Creates a new JSONObject per call and skips null fields, so a topic with only title set
     * yields a single title key.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (abst != null) {
                jsonObject.put("abst", abst);
            }
            if (add_time != null) {
                jsonObject.put("add_time", add_time);
            }
            if (etime != null) {
                jsonObject.put("etime", etime);
            }
            if (hits != null) {
                jsonObject.put("hits", hits);
            }
            if (id != null) {
                jsonObject.put("id", id);
            }
            if (img != null) {
                jsonObject.put("img", img);
            }
            if (info != null) {
                jsonObject.put("info", info);
            }
            if (ordid != null) {
                jsonObject.put("ordid", ordid);
            }
            if (status != null) {
                jsonObject.put("status", status);
            }
            if (stime != null) {
                jsonObject.put("stime", stime);
            }
            if (tags != null) {
                jsonObject.put("tags", tags);
            }
            if (title != null) {
                jsonObject.put("title", title);
            }
            if (url != null) {
                jsonObject.put("url", url);
            }
        } catch (JSONException e) {
            // A failed put is only printed, and the keys already added are still returned.
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        // Re-serialises on each call, so the string follows the current field values.
        return toJson().toString();
    }
}
