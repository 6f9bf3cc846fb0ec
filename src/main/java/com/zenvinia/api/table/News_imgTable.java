/*
 * Holds one image attached to a news item as public string fields and converts it to and from an
 * org.json object. NewsTable creates one instance per element of its img_list array and fills it
 * with fromJson. When NewsTable serialises itself, it collects each instance's toJson.
 */
package com.zenvinia.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class News_imgTable {
    public String add_time;
    public String admin_id;
    public String admin_name;
    /** id */
    public String id;
    /** 图片路径 */
    public String img;
    /** 新闻id */
    public String news_id;
    /** 图片类型 */
    public String type;

    /**
     * Returns null and changes nothing for null input. Otherwise it copies seven keys as strings
     * and returns this. NewsTable ignores the return value and adds the instance to its list
     * either way.
     */
    public News_imgTable fromJson(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        if (jsonObject.optString("add_time") != null) {
            add_time = jsonObject.optString("add_time");
        }
        if (jsonObject.optString("admin_id") != null) {
            admin_id = jsonObject.optString("admin_id");
        }
        if (jsonObject.optString("admin_name") != null) {
            admin_name = jsonObject.optString("admin_name");
        }
        if (jsonObject.optString("id") != null) {
            id = jsonObject.optString("id");
        }
        if (jsonObject.optString("img") != null) {
            img = jsonObject.optString("img");
        }
        if (jsonObject.optString("news_id") != null) {
            news_id = jsonObject.optString("news_id");
        }
        if (jsonObject.optString("type") != null) {
            type = jsonObject.optString("type");
        }

        return this;
    }


    /**
     * Writes only non-null fields, under the same key names fromJson reads, so its output can be
     * passed straight back to fromJson.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (add_time != null) {
                jsonObject.put("add_time", add_time);
            }
            if (admin_id != null) {
                jsonObject.put("admin_id", admin_id);
            }
            if (admin_name != null) {
                jsonObject.put("admin_name", admin_name);
            }
            if (id != null) {
                jsonObject.put("id", id);
            }
            if (img != null) {
                jsonObject.put("img", img);
            }
            if (news_id != null) {
                jsonObject.put("news_id", news_id);
            }
            if (type != null) {
                jsonObject.put("type", type);
            }
        } catch (JSONException e) {
            // put failures are only printed; the caller in NewsTable still receives the partly
            // filled object and adds it to the array.
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
