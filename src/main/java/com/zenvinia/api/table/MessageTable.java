/*
 * Mirrors a flat JSON record of twelve string fields, such as ids, names, title, info, is_read,
 * status and two time values, as public fields. A record is filled with new
 * MessageTable().fromJson(obj). toJson writes each non-null field back under the same key, and
 * toString prints that JSON.
 */
package com.zenvinia.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTable {

    public String add_time;
    public String add_time_format;
    public String detail_url;
    public String from_uid;
    public String from_uname;
    public String id;
    public String info;
    public String is_read;
    public String status;
    public String title;
    public String to_uid;
    public String to_uname;


    public MessageTable() {}


    /**
     * Returns this so the call can be chained after the constructor; a null argument returns null
     * and leaves every field null.
     */
    public MessageTable fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // add_time and add_time_format are each copied as given; no conversion between them
        // happens here.
        if (json.optString("add_time") != null) {
            add_time = json.optString("add_time");
        }
        if (json.optString("add_time_format") != null) {
            add_time_format = json.optString("add_time_format");
        }
        if (json.optString("detail_url") != null) {
            detail_url = json.optString("detail_url");
        }
        if (json.optString("from_uid") != null) {
            from_uid = json.optString("from_uid");
        }
        if (json.optString("from_uname") != null) {
            from_uname = json.optString("from_uname");
        }
        if (json.optString("id") != null) {
            id = json.optString("id");
        }
        if (json.optString("info") != null) {
            info = json.optString("info");
        }
        // is_read is stored as text, so a JSON true or 1 becomes "true" or "1", and callers must
        // compare strings rather than booleans.
        if (json.optString("is_read") != null) {
            is_read = json.optString("is_read");
        }
        if (json.optString("status") != null) {
            status = json.optString("status");
        }
        if (json.optString("title") != null) {
            title = json.optString("title");
        }
        if (json.optString("to_uid") != null) {
            to_uid = json.optString("to_uid");
        }
        if (json.optString("to_uname") != null) {
            to_uname = json.optString("to_uname");
        }

        return this;
    }


    /**
     * Absent fields are skipped, so serialising a freshly constructed MessageTable gives an empty
     * object {}.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (add_time != null) {
                json.put("add_time", add_time);
            }
            if (add_time_format != null) {
                json.put("add_time_format", add_time_format);
            }
            if (detail_url != null) {
                json.put("detail_url", detail_url);
            }
            if (from_uid != null) {
                json.put("from_uid", from_uid);
            }
            if (from_uname != null) {
                json.put("from_uname", from_uname);
            }
            if (id != null) {
                json.put("id", id);
            }
            if (info != null) {
                json.put("info", info);
            }
            if (is_read != null) {
                json.put("is_read", is_read);
            }
            if (status != null) {
                json.put("status", status);
            }
            if (title != null) {
                json.put("title", title);
            }
            if (to_uid != null) {
                json.put("to_uid", to_uid);
            }
            if (to_uname != null) {
                json.put("to_uname", to_uname);
            }
        } catch (JSONException e) {
            // The catch covers all twelve puts together: an exception on one key stops the
            // remaining keys, and the partial object is returned.
            e.printStackTrace();
        }

        return json;
    }


    @Override
    public String toString() {
        // Builds the JSON anew from the current fields on every call.
        return toJson().toString();
    }

}
