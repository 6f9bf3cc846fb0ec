/*
 * Holds one selectable option of a score-form field as three strings, read from and written to
 * JSON by key name. A missing key becomes optString's empty default when parsed.
 */
package com.zenvinia.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Score_form_optionData {
    public String id; /* id */
    public String pid; /* pid */
    public String title; /* 名字 */
    public Score_form_optionData fromJson(JSONObject json) {
        // A null object returns null and changes nothing; Score_form_fieldData ignores that return
        // value.
        if (json == null)
            return null;
        // id
        if (json.optString("id") != null)
            id = json.optString("id");
        // pid
        if (json.optString("pid") != null)
            pid = json.optString("pid");
        // title
        if (json.optString("title") != null)
            title = json.optString("title");
        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Null fields are left out of the output instead of being written as JSON null, so a
            // fresh instance serializes to {}.
            if (id != null)
                json.put("id", id);
            if (pid != null)
                json.put("pid", pid);
            if (title != null)
                json.put("title", title);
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
