/*
 * Describes one field of a score form together with its selectable options, converting between
 * JSON and public string fields. fromJson fills the scalar fields and builds one
 * Score_form_optionData per option_list element, and toJson writes them back in the same shape.
 * Score_form_pageData creates these with the default constructor and calls fromJson once for each
 * element of its field_list.
 */
package com.zenvinia.api.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Score_form_fieldData {
    public String act; /* 1是输入框后加积分，-1是输入框后减积分 */
    public String code; /* 表单字段名 */
    public String field_type; /* 联系方式类型，0或者其他为默认，联系方式是微信号、微信二维码、QQ、QQ二维码、email、手机号 */
    /**
     * Starts empty and is only appended to by fromJson, so parsing repeatedly into one instance
     * accumulates options.
     */
    public ArrayList<Score_form_optionData> option_list = new ArrayList<Score_form_optionData>();
    public String placeholder; /* 提示文字 */
    public String require; /* 是否必填 */
    public String score; /* 填写完成后加完成分（本表单得分） */
    public String step_unit; /* 输入框步长，默认1 */
    public String title; /* 表单字段标题 */
    public String type; /* 表单字段类型。1:联系方式 2:输入框/开关 3:选择框 4：表情districtstreetname/textarea */
    public String value; /* 输入框默认值，或者开关开关默认文案（例：0不进夜店、10禁止看美少女图片、35禁止熬夜、80禁止乱跑、85禁止恶作剧） */
    /**
     * selectId is neither read by fromJson nor written by toJson. It exists only in memory and is
     * lost in any JSON round trip.
     */
    public String selectId; /* 提交数据时选择的id */
    /**
     * This class has no constructor that takes JSON. Callers create the object and then call
     * fromJson, which returns this so calls can be chained.
     */
    public Score_form_fieldData fromJson(JSONObject json) {
        if (json == null)
            return null;
        // act
        if (json.optString("act") != null)
            act = json.optString("act");
        // code
        if (json.optString("code") != null)
            code = json.optString("code");
        // field_type
        if (json.optString("field_type") != null)
            field_type = json.optString("field_type");
        // option_list
        try {
            // An absent or non-array option_list leaves the list unchanged. A non-object element
            // throws, and because the catch is outside the loop, option parsing ends there while
            // earlier options are kept.
            JSONArray option_listArray = json.optJSONArray("option_list");
            if (option_listArray != null) {
                for (int i = 0; i < option_listArray.length(); ++i) {
                    JSONObject subItemObject = option_listArray.getJSONObject(i);
                    Score_form_optionData subItem = new Score_form_optionData();
                    subItem.fromJson(subItemObject);
                    option_list.add(subItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // placeholder
        if (json.optString("placeholder") != null)
            placeholder = json.optString("placeholder");
        // require
        if (json.optString("require") != null)
            require = json.optString("require");
        // score
        if (json.optString("score") != null)
            score = json.optString("score");
        // step_unit
        if (json.optString("step_unit") != null)
            step_unit = json.optString("step_unit");
        // title
        if (json.optString("title") != null)
            title = json.optString("title");
        // type
        if (json.optString("type") != null)
            type = json.optString("type");
        // value
        if (json.optString("value") != null)
            value = json.optString("value");
        // act, type, require, step_unit and the rest are stored exactly as the text optString
        // gives, so a numeric step_unit of 5 becomes "5". Nothing here checks them against the
        // values listed in their field comments.
        return this;
    }
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (act != null)
                json.put("act", act);
            if (code != null)
                json.put("code", code);
            if (field_type != null)
                json.put("field_type", field_type);
            // option_list is always emitted, as [] when there are no options.
            JSONArray itemJSONArray = new JSONArray();
            for (int i = 0; i < option_list.size(); ++i) {
                Score_form_optionData itemData = option_list.get(i);
                JSONObject itemJSONObject = itemData.toJson();
                itemJSONArray.put(itemJSONObject);
            }
            json.put("option_list", itemJSONArray);
            if (placeholder != null)
                json.put("placeholder", placeholder);
            if (require != null)
                json.put("require", require);
            if (score != null)
                json.put("score", score);
            if (step_unit != null)
                json.put("step_unit", step_unit);
            if (title != null)
                json.put("title", title);
            if (type != null)
                json.put("type", type);
            if (value != null)
                json.put("value", value);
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
