/*
 * Holds one news item as public fields and converts it to and from org.json objects. fromJson
 * copies each known key into the field of the same name. It builds the nested img_list by passing
 * each array element to News_imgTable.fromJson. toJson walks the same fields in the same order and
 * asks each News_imgTable for its own JSON. The JSON constructor just runs fromJson, and toString
 * prints the toJson result. News_favsTable and ScoreTable embed this class under their news key.
 */
package com.zenvinia.api.table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every string field starts null and img_list starts as an empty list, so readers of these public
 * fields must allow for null until something has been parsed or set.
 */
public class NewsTable {
    /** 摘要 */
    public String abst;
    /** 添加时间 */
    public String add_time;
    /** 作者 */
    public String author;
    /** 分类ID */
    public String cate_id;
    /** 审核时间 */
    public String check_time;
    /** 审核用户ID */
    public String check_uid;
    /** 审核用户名 */
    public String check_uname;
    /** 新闻标题颜色 */
    public String colors;
    /** 评论数 */
    public String comments;
    /** 赞 */
    public String digg;
    /** 点击 */
    public String hits;
    /** id */
    public String id;
    /** 图片 */
    public String img;
    /** 新闻多图 */
    public ArrayList<News_imgTable> img_list = new ArrayList<News_imgTable>();
    /** 内容 */
    public String info;
    /** 是否为广告 */
    public String is_ad;
    /** 是否为精华 */
    public String is_best;
    /** 是否已收藏 */
    public String is_favs;
    /** 是否为热门 */
    public String is_hots;
    /**
     * Has no label of its own; it is read from and written to the JSON key "is_url" like the other
     * flag fields.
     */
    public String is_url;
    /** 最后一次的更新时间 */
    public String last_time;
    public String ordid;
    /** 状态 */
    public String status;
    /** 关键字，做tag使用 */
    public String tags;
    /** 文章作者名称和发布时间 */
    public String time_author;
    /** 标题 */
    public String title;
    /** 新闻类型 */
    public String type;
    /** 原文地址 */
    public String url;

    /**
     * Leaves every string field null and img_list empty, for callers that fill fields by hand or
     * call fromJson later.
     */
    public NewsTable() {
    }

    /**
     * Runs fromJson and discards its return value, so a null argument gives an object whose
     * strings are all null and whose img_list is empty, not a null reference. News_favsTable and
     * ScoreTable build their news field this way.
     */
    public NewsTable(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    /**
     * Overwrites fields in place and returns this; on null input it returns null and leaves the
     * object untouched. Values are stored in their string form, so a number 42 under "hits"
     * becomes the string "42".
     */
    public NewsTable fromJson(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        // Each key is looked up twice, once for the test and once for the assignment; both calls
        // read the same unchanged object, so they give the same text.
        if (jsonObject.optString("abst") != null) {
            abst = jsonObject.optString("abst");
        }
        if (jsonObject.optString("add_time") != null) {
            add_time = jsonObject.optString("add_time");
        }
        if (jsonObject.optString("author") != null) {
            author = jsonObject.optString("author");
        }
        if (jsonObject.optString("cate_id") != null) {
            cate_id = jsonObject.optString("cate_id");
        }
        if (jsonObject.optString("check_time") != null) {
            check_time = jsonObject.optString("check_time");
        }
        if (jsonObject.optString("check_uid") != null) {
            check_uid = jsonObject.optString("check_uid");
        }
        if (jsonObject.optString("check_uname") != null) {
            check_uname = jsonObject.optString("check_uname");
        }
        if (jsonObject.optString("colors") != null) {
            colors = jsonObject.optString("colors");
        }
        if (jsonObject.optString("comments") != null) {
            comments = jsonObject.optString("comments");
        }
        if (jsonObject.optString("digg") != null) {
            digg = jsonObject.optString("digg");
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

        // Only the image list sits in this try. If element i is not an object, getJSONObject
        // throws and the loop stops with elements 0 to i-1 already added. Parsing then carries on
        // with info and the remaining keys.
        try {
            // optJSONArray gives null when the key is missing or does not hold an array, and in
            // that case img_list keeps its current entries.
            JSONArray img_listArray = jsonObject.optJSONArray("img_list");
            if (img_listArray != null) {
                for (int i=0; i<img_listArray.length(); i++) {
                    JSONObject subItemObject = img_listArray.getJSONObject(i);
                    News_imgTable subItem = new News_imgTable();
                    subItem.fromJson(subItemObject);
                    // Entries are appended, never replaced, so calling fromJson twice on one
                    // instance with two images each time leaves four entries in img_list.
                    img_list.add(subItem);
                }
            }

        } catch (JSONException e) {
            // The failure is only printed; fromJson still returns this, holding the images read
            // before the bad element.
            e.printStackTrace();
        }

        if (jsonObject.optString("info") != null) {
            info = jsonObject.optString("info");
        }
        if (jsonObject.optString("is_ad") != null) {
            is_ad = jsonObject.optString("is_ad");
        }
        if (jsonObject.optString("is_best") != null) {
            is_best = jsonObject.optString("is_best");
        }
        if (jsonObject.optString("is_favs") != null) {
            is_favs = jsonObject.optString("is_favs");
        }
        if (jsonObject.optString("is_hots") != null) {
            is_hots = jsonObject.optString("is_hots");
        }
        if (jsonObject.optString("is_url") != null) {
            is_url = jsonObject.optString("is_url");
        }
        if (jsonObject.optString("last_time") != null) {
            last_time = jsonObject.optString("last_time");
        }
        if (jsonObject.optString("ordid") != null) {
            ordid = jsonObject.optString("ordid");
        }
        if (jsonObject.optString("status") != null) {
            status = jsonObject.optString("status");
        }
        if (jsonObject.optString("tags") != null) {
            tags = jsonObject.optString("tags");
        }
        if (jsonObject.optString("time_author") != null) {
            time_author = jsonObject.optString("time_author");
        }
        if (jsonObject.optString("title") != null) {
            title = jsonObject.optString("title");
        }
        if (jsonObject.optString("type") != null) {
            type = jsonObject.optString("type");
        }
        if (jsonObject.optString("url") != null) {
            url = jsonObject.optString("url");
        }

        return this;
    }


    /**
     * Builds a fresh JSONObject on each call and leaves out null fields, so a default-constructed
     * instance produces only the img_list key.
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
            if (author != null) {
                jsonObject.put("author", author);
            }
            if (cate_id != null) {
                jsonObject.put("cate_id", cate_id);
            }
            if (check_time != null) {
                jsonObject.put("check_time", check_time);
            }
            if (check_uid != null) {
                jsonObject.put("check_uid", check_uid);
            }
            if (check_uname != null) {
                jsonObject.put("check_uname", check_uname);
            }
            if (colors != null) {
                jsonObject.put("colors", colors);
            }
            if (comments != null) {
                jsonObject.put("comments", comments);
            }
            if (digg != null) {
                jsonObject.put("digg", digg);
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

            // img_list is always written, as an empty array when the list has no entries, unlike
            // the string keys, which are dropped when null. Each entry contributes whatever its
            // own toJson returns.
            JSONArray itemJSONArray = new JSONArray();
            for (int i=0; i<img_list.size(); i++) {
                News_imgTable itemData = img_list.get(i);

                JSONObject itemJSONObject =  itemData.toJson();
                itemJSONArray.put(itemJSONObject);
            }
            jsonObject.put("img_list", itemJSONArray);

            if (info != null) {
                jsonObject.put("info", info);
            }
            if (is_ad != null) {
                jsonObject.put("is_ad", is_ad);
            }
            if (is_best != null) {
                jsonObject.put("is_best", is_best);
            }
            if (is_favs != null) {
                jsonObject.put("is_favs", is_favs);
            }
            if (is_hots != null) {
                jsonObject.put("is_hots", is_hots);
            }
            if (is_url != null) {
                jsonObject.put("is_url", is_url);
            }
            if (last_time != null) {
                jsonObject.put("last_time", last_time);
            }
            if (ordid != null) {
                jsonObject.put("ordid", ordid);
            }
            if (status != null) {
                jsonObject.put("status", status);
            }
            if (tags != null) {
                jsonObject.put("tags", tags);
            }
            if (time_author != null) {
                jsonObject.put("time_author", time_author);
            }
            if (title != null) {
                jsonObject.put("title", title);
            }
            if (type != null) {
                jsonObject.put("type", type);
            }
            if (url != null) {
                jsonObject.put("url", url);
            }
        } catch (JSONException e) {
            // A JSONException from put is only printed, and the object returned holds just the
            // keys written before the failure.
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        // Serialises afresh on every call, so the text reflects the current field values,
        // including later changes to img_list.
        return toJson().toString();
    }
}
