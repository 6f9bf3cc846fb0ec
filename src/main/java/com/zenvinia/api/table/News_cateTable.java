/*
 * Holds one news category as public string fields and copies them to and from an org.json object.
 * fromJson reads twelve keys into the fields of the same name and returns this. toJson writes back
 * only the fields that are non-null, and toString prints that JSON. There is no JSON constructor,
 * so callers create an instance first and then call fromJson.
 */
package com.zenvinia.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class News_cateTable {
    /** 栏目别名 */
    public String alias;
    /** id */
    public String id;
    /** 栏目图片 */
    public String img;
    /** 栏目名称 */
    public String name;
    public String ordid;
    /** 上级分类ID */
    public String pid;
    /** 页面描述 */
    public String seo_desc;
    /** 页面关键词 */
    public String seo_keys;
    /** 页面标题 */
    public String seo_title;
    public String spid;
    /** 状态 */
    public String status;
    /** 栏目类型 */
    public String type;

    /**
     * Returns null for null input and leaves every field as it was. Otherwise it overwrites each
     * field with the string form of its key's value, so a numeric pid of 0 is stored as "0", and
     * returns the same instance.
     */
    public News_cateTable fromJson(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        if (jsonObject.optString("alias") != null) {
            alias = jsonObject.optString("alias");
        }
        if (jsonObject.optString("id") != null) {
            id = jsonObject.optString("id");
        }
        if (jsonObject.optString("img") != null) {
            img = jsonObject.optString("img");
        }
        if (jsonObject.optString("name") != null) {
            name = jsonObject.optString("name");
        }
        if (jsonObject.optString("ordid") != null) {
            ordid = jsonObject.optString("ordid");
        }
        if (jsonObject.optString("pid") != null) {
            pid = jsonObject.optString("pid");
        }
        if (jsonObject.optString("seo_desc") != null) {
            seo_desc = jsonObject.optString("seo_desc");
        }
        if (jsonObject.optString("seo_keys") != null) {
            seo_keys = jsonObject.optString("seo_keys");
        }
        if (jsonObject.optString("seo_title") != null) {
            seo_title = jsonObject.optString("seo_title");
        }
        if (jsonObject.optString("spid") != null) {
            spid = jsonObject.optString("spid");
        }
        if (jsonObject.optString("status") != null) {
            status = jsonObject.optString("status");
        }
        if (jsonObject.optString("type") != null) {
            type = jsonObject.optString("type");
        }

        return this;
    }


    /**
     * Only non-null fields become keys, so an instance whose fromJson was never called serialises
     * to an empty object {}.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (alias != null) {
                jsonObject.put("alias", alias);
            }
            if (id != null) {
                jsonObject.put("id", id);
            }
            if (img != null) {
                jsonObject.put("img", img);
            }
            if (name != null) {
                jsonObject.put("name", name);
            }
            if (ordid != null) {
                jsonObject.put("ordid", ordid);
            }
            if (pid != null) {
                jsonObject.put("pid", pid);
            }
            if (seo_desc != null) {
                jsonObject.put("seo_desc", seo_desc);
            }
            if (seo_keys != null) {
                jsonObject.put("seo_keys", seo_keys);
            }
            if (seo_title != null) {
                jsonObject.put("seo_title", seo_title);
            }
            if (spid != null) {
                jsonObject.put("spid", spid);
            }
            if (status != null) {
                jsonObject.put("status", status);
            }
            if (type != null) {
                jsonObject.put("type", type);
            }
        } catch (JSONException e) {
            // A failed put is only printed; the method still returns the keys added before it.
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        // Builds a new JSONObject on each call, so the text follows the current field values.
        return toJson().toString();
    }
}
