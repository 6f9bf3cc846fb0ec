/*
 * Wraps one page of score-form data together with the total page count. The data object is parsed
 * into a Score_form_pageData and written back through that class's toJson.
 */
package com.zenvinia.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Score_formData {
    public Score_form_pageData data;
    public String total_page; /* 总页数 */
    public Score_formData() {
    }
    public Score_formData(JSONObject json) {
        fromJson(json);
    }
    public Score_formData fromJson(JSONObject json) {
        if (json == null)
            return null;
        // data
        data = new Score_form_pageData(json.optJSONObject("data"));
        // total_page
        if (json.optString("total_page") != null)
            total_page = json.optString("total_page");
        // data has just been assigned a new Score_form_pageData even if the data key is absent, so
        // toJson always emits a data object. total_page stays a string, so a JSON 3 becomes "3".
        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (data != null)
                json.put("data", data.toJson());
            if (total_page != null)
                json.put("total_page", total_page);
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
