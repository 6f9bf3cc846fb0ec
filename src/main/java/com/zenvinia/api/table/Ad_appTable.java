/*
 * Mirrors a flat JSON record of twenty text fields as public String fields with matching key
 * names. There is only a no-argument constructor, so a record is filled by new
 * Ad_appTable().fromJson(obj), which copies each key in turn. toJson writes every non-null field
 * back under the same key, and toString prints that JSON. All values are kept as text, so callers
 * must parse price, nums or the time fields themselves.
 */
package com.zenvinia.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class Ad_appTable {

    /**
     * Every field starts as null and stays null until fromJson or a caller sets it, and toJson
     * leaves null fields out.
     */
    public String adclicktype;
    public String add_time;
    public String app_type;
    public String board_id;
    public String cateid;
    public String content;
    public String desc;
    public String end_time;
    public String html;
    public String id;
    public String img;
    public String keywords;
    public String name;
    public String nums;
    public String ordid;
    public String price;
    public String productid;
    public String start_time;
    public String status;
    public String type;


    public Ad_appTable() {}


    /**
     * When json is null this returns null without touching any field, so a chained call yields
     * null; otherwise it returns this.
     */
    public Ad_appTable fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // optString returns an empty string for a missing key, so after a parse every field is
        // non-null. A price sent as the number 9.5 would be stored as "9.5".
        if (json.optString("adclicktype") != null) {
            adclicktype = json.optString("adclicktype");
        }
        if (json.optString("add_time") != null) {
            add_time = json.optString("add_time");
        }
        if (json.optString("app_type") != null) {
            app_type = json.optString("app_type");
        }
        if (json.optString("board_id") != null) {
            board_id = json.optString("board_id");
        }
        if (json.optString("cateid") != null) {
            cateid = json.optString("cateid");
        }
        if (json.optString("content") != null) {
            content = json.optString("content");
        }
        if (json.optString("desc") != null) {
            desc = json.optString("desc");
        }
        if (json.optString("end_time") != null) {
            end_time = json.optString("end_time");
        }
        if (json.optString("html") != null) {
            html = json.optString("html");
        }
        if (json.optString("id") != null) {
            id = json.optString("id");
        }
        if (json.optString("img") != null) {
            img = json.optString("img");
        }
        if (json.optString("keywords") != null) {
            keywords = json.optString("keywords");
        }
        if (json.optString("name") != null) {
            name = json.optString("name");
        }
        if (json.optString("nums") != null) {
            nums = json.optString("nums");
        }
        if (json.optString("ordid") != null) {
            ordid = json.optString("ordid");
        }
        if (json.optString("price") != null) {
            price = json.optString("price");
        }
        if (json.optString("productid") != null) {
            productid = json.optString("productid");
        }
        if (json.optString("start_time") != null) {
            start_time = json.optString("start_time");
        }
        if (json.optString("status") != null) {
            status = json.optString("status");
        }
        if (json.optString("type") != null) {
            type = json.optString("type");
        }

        return this;
    }


    /**
     * A new JSONObject is built on every call, so changes made to the returned object do not flow
     * back into the fields.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A field set to null by hand is dropped from the output rather than written as JSON
            // null, so a receiver sees that key as missing.
            if (adclicktype != null) {
                json.put("adclicktype", adclicktype);
            }
            if (add_time != null) {
                json.put("add_time", add_time);
            }
            if (app_type != null) {
                json.put("app_type", app_type);
            }
            if (board_id != null) {
                json.put("board_id", board_id);
            }
            if (cateid != null) {
                json.put("cateid", cateid);
            }
            if (content != null) {
                json.put("content", content);
            }
            if (desc != null) {
                json.put("desc", desc);
            }
            if (end_time != null) {
                json.put("end_time", end_time);
            }
            if (html != null) {
                json.put("html", html);
            }
            if (id != null) {
                json.put("id", id);
            }
            if (img != null) {
                json.put("img", img);
            }
            if (keywords != null) {
                json.put("keywords", keywords);
            }
            if (name != null) {
                json.put("name", name);
            }
            if (nums != null) {
                json.put("nums", nums);
            }
            if (ordid != null) {
                json.put("ordid", ordid);
            }
            if (price != null) {
                json.put("price", price);
            }
            if (productid != null) {
                json.put("productid", productid);
            }
            if (start_time != null) {
                json.put("start_time", start_time);
            }
            if (status != null) {
                json.put("status", status);
            }
            if (type != null) {
                json.put("type", type);
            }
        } catch (JSONException e) {
            // A JSONException from put is caught once for the whole block, so a failure on one key
            // skips all the keys after it and the partial object is returned.
            e.printStackTrace();
        }

        return json;
    }


    @Override
    public String toString() {
        // Prints compact JSON text, regenerated from the fields each time this is called.
        return toJson().toString();
    }

}
