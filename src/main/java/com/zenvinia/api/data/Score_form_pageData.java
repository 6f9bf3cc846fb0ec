/*
 * Models one score-form page: its list of fields plus a title, a tip and the score totals.
 * fromJson builds a Score_form_fieldData for each field_list element, and each of those builds its
 * own options. toJson reverses the nesting. Score_formData constructs this class from its data
 * key.
 */
package com.zenvinia.api.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Score_form_pageData {
    /**
     * fromJson appends to this list without clearing it, so a second parse into the same instance
     * repeats the fields.
     */
    public ArrayList<Score_form_fieldData> field_list = new ArrayList<Score_form_fieldData>();
    public String tip; /* 表单提示信息 */
    public String title; /* 表单标题 */
    /**
     * The four score values are kept as the strings received. This class does not compute
     * total_score from the base, plus and minus values.
     */
    public String total_score; /* 表单总分 */
    public String total_score_base; /* 表单初始分，默认100 */
    public String total_score_minus; /* 表单减分 */
    public String total_score_plus; /* 表单加分 */
    public Score_form_pageData() {
    }
    /**
     * A null argument, as when Score_formData finds no data key, leaves an empty page with null
     * strings.
     */
    public Score_form_pageData(JSONObject json) {
        fromJson(json);
    }
    public Score_form_pageData fromJson(JSONObject json) {
        if (json == null)
            return null;
        // field_list
        try {
            JSONArray field_listArray = json.optJSONArray("field_list");
            if (field_listArray != null) {
                for (int i = 0; i < field_listArray.length(); ++i) {
                    // A non-object element throws JSONException. The catch outside the loop stops
                    // reading fields there and keeps those already added, and tip, title and the
                    // totals are still read afterwards.
                    JSONObject subItemObject = field_listArray.getJSONObject(i);
                    Score_form_fieldData subItem = new Score_form_fieldData();
                    subItem.fromJson(subItemObject);
                    field_list.add(subItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // tip
        if (json.optString("tip") != null)
            tip = json.optString("tip");
        // title
        if (json.optString("title") != null)
            title = json.optString("title");
        // total_score
        if (json.optString("total_score") != null)
            total_score = json.optString("total_score");
        // total_score_base
        if (json.optString("total_score_base") != null)
            total_score_base = json.optString("total_score_base");
        // total_score_minus
        if (json.optString("total_score_minus") != null)
            total_score_minus = json.optString("total_score_minus");
        // total_score_plus
        if (json.optString("total_score_plus") != null)
            total_score_plus = json.optString("total_score_plus");
        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            JSONArray itemJSONArray = new JSONArray();
            for (int i = 0; i < field_list.size(); ++i) {
                Score_form_fieldData itemData = field_list.get(i);
                JSONObject itemJSONObject = itemData.toJson();
                itemJSONArray.put(itemJSONObject);
            }
            // field_list is written even when empty, so the output always has that key.
            json.put("field_list", itemJSONArray);
            if (tip != null)
                json.put("tip", tip);
            if (title != null)
                json.put("title", title);
            if (total_score != null)
                json.put("total_score", total_score);
            if (total_score_base != null)
                json.put("total_score_base", total_score_base);
            if (total_score_minus != null)
                json.put("total_score_minus", total_score_minus);
            if (total_score_plus != null)
                json.put("total_score_plus", total_score_plus);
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
