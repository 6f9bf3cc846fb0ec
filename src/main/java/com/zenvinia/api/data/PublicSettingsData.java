/*
 * Holds the app-wide settings object received as JSON and converts it in both directions. fromJson
 * copies each known string key into a public field. It also builds one News_cateTable per element
 * of news_cate_list and wraps the wechat_id object in a Wechat_idData. toJson writes the same keys
 * back, and toString returns that JSON text. The nested types use the same fromJson/toJson
 * pattern, so a round trip goes through them recursively. Amounts, switches and ids are all kept
 * as strings, and nothing here parses or checks them.
 */
package com.zenvinia.api.data;

import com.zenvinia.api.table.News_cateTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 公共信息
public class PublicSettingsData {
    /**
     * Each scalar field here is filled from the key of the same name. With org.json's optString, a
     * missing key yields the empty-string default rather than null, so after fromJson these fields
     * are non-null and toJson writes all of them.
     */
    public String about_url; /* 应用须知的地址 */
    public String google_public_key; /* google public key */
    public String has_wechat_id; /* 两个判断的字段(有该字段则表示需要显示微信号) */
    public String home_faq_title; /* 常见问题标题 */
    public String home_faq_url; /* 常见问题地址 */
    public String hybrid_scheme; /* scheme key */
    public String is_grab_pay; /* 支付方式 */
    public String is_vip_pay; /* 支付方式 */
    /**
     * Initialised here so fromJson can append and toJson can iterate without a null check.
     * fromJson adds to whatever the list already holds, so parsing twice into one instance gives
     * the categories twice.
     */
    public ArrayList<News_cateTable> news_cate_list = new ArrayList<News_cateTable>();
    /**
     * Kept as text: a numeric JSON value such as 9.9 becomes the string "9.9" through optString
     * and is written back out as a string, not a number.
     */
    public String pay_type_grab_money; /* 抓人金额数 */
    public String pay_type_vip_money; /* 包月金额数 */
    public String qr_contact; /* 其他联系方式 */
    public String qr_contact_code; /* 其他联系方式 */
    public String qr_welfare; /* 其他联系方式 */
    public String redpack_status; /* 分享领取红包开关: 1 - 开 */
    public String service_qq; /* 客服qq */
    public Wechat_idData wechat_id; /* 微信号相关资源id */
    public PublicSettingsData() {
    }
    /**
     * The return value of fromJson is ignored, so a null argument leaves a fresh object with null
     * fields and an empty list instead of failing.
     */
    public PublicSettingsData(JSONObject json) {
        fromJson(json);
    }
    public PublicSettingsData fromJson(JSONObject json) {
        // Returning null only signals the null input; the instance itself is left unchanged.
        if (json == null)
            return null;
        // about_url
        if (json.optString("about_url") != null)
            about_url = json.optString("about_url");
        // google_public_key
        if (json.optString("google_public_key") != null)
            google_public_key = json.optString("google_public_key");
        // has_wechat_id
        if (json.optString("has_wechat_id") != null)
            has_wechat_id = json.optString("has_wechat_id");
        // home_faq_title
        if (json.optString("home_faq_title") != null)
            home_faq_title = json.optString("home_faq_title");
        // home_faq_url
        if (json.optString("home_faq_url") != null)
            home_faq_url = json.optString("home_faq_url");
        // hybrid_scheme
        if (json.optString("hybrid_scheme") != null)
            hybrid_scheme = json.optString("hybrid_scheme");
        // is_grab_pay
        if (json.optString("is_grab_pay") != null)
            is_grab_pay = json.optString("is_grab_pay");
        // is_vip_pay
        if (json.optString("is_vip_pay") != null)
            is_vip_pay = json.optString("is_vip_pay");
        // news_cate_list
        try {
            // optJSONArray gives null when the key is absent or not an array, which skips the loop
            // and leaves the list as it was.
            JSONArray news_cate_listArray = json.optJSONArray("news_cate_list");
            if (news_cate_listArray != null) {
                for (int i = 0; i < news_cate_listArray.length(); ++i) {
                    // getJSONObject throws if an element is not an object. The catch sits outside
                    // the loop, so parsing stops at that element, keeps the categories already
                    // added, and carries on with the remaining keys.
                    JSONObject subItemObject = news_cate_listArray.getJSONObject(i);
                    News_cateTable subItem = new News_cateTable();
                    subItem.fromJson(subItemObject);
                    news_cate_list.add(subItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pay_type_grab_money
        if (json.optString("pay_type_grab_money") != null)
            pay_type_grab_money = json.optString("pay_type_grab_money");
        // pay_type_vip_money
        if (json.optString("pay_type_vip_money") != null)
            pay_type_vip_money = json.optString("pay_type_vip_money");
        // qr_contact
        if (json.optString("qr_contact") != null)
            qr_contact = json.optString("qr_contact");
        // qr_contact_code
        if (json.optString("qr_contact_code") != null)
            qr_contact_code = json.optString("qr_contact_code");
        // qr_welfare
        if (json.optString("qr_welfare") != null)
            qr_welfare = json.optString("qr_welfare");
        // redpack_status
        if (json.optString("redpack_status") != null)
            redpack_status = json.optString("redpack_status");
        // service_qq
        if (json.optString("service_qq") != null)
            service_qq = json.optString("service_qq");
        // wechat_id
        wechat_id = new Wechat_idData(json.optJSONObject("wechat_id"));
        // By this point wechat_id is never null: it is always replaced by a new Wechat_idData,
        // even when the key is missing, because that constructor accepts null. toJson then writes
        // it as an object, possibly an empty one.
        return this;
    }
    /**
     * Builds a new JSONObject on each call and skips null strings and a null wechat_id, so a field
     * never set is absent from the output rather than written as JSON null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (about_url != null)
                json.put("about_url", about_url);
            if (google_public_key != null)
                json.put("google_public_key", google_public_key);
            if (has_wechat_id != null)
                json.put("has_wechat_id", has_wechat_id);
            if (home_faq_title != null)
                json.put("home_faq_title", home_faq_title);
            if (home_faq_url != null)
                json.put("home_faq_url", home_faq_url);
            if (hybrid_scheme != null)
                json.put("hybrid_scheme", hybrid_scheme);
            if (is_grab_pay != null)
                json.put("is_grab_pay", is_grab_pay);
            if (is_vip_pay != null)
                json.put("is_vip_pay", is_vip_pay);
            // news_cate_list is always written, as an empty array when there are no categories.
            JSONArray itemJSONArray = new JSONArray();
            for (int i = 0; i < news_cate_list.size(); ++i) {
                News_cateTable itemData = news_cate_list.get(i);
                JSONObject itemJSONObject = itemData.toJson();
                itemJSONArray.put(itemJSONObject);
            }
            json.put("news_cate_list", itemJSONArray);
            if (pay_type_grab_money != null)
                json.put("pay_type_grab_money", pay_type_grab_money);
            if (pay_type_vip_money != null)
                json.put("pay_type_vip_money", pay_type_vip_money);
            if (qr_contact != null)
                json.put("qr_contact", qr_contact);
            if (qr_contact_code != null)
                json.put("qr_contact_code", qr_contact_code);
            if (qr_welfare != null)
                json.put("qr_welfare", qr_welfare);
            if (redpack_status != null)
                json.put("redpack_status", redpack_status);
            if (service_qq != null)
                json.put("service_qq", service_qq);
            if (wechat_id != null)
                json.put("wechat_id", wechat_id.toJson());
        } catch (JSONException e) {
            // If a put fails, the remaining keys are skipped and the partly filled object is still
            // returned.
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public String toString() {
        // Renders the output of toJson, so the text reflects the field values at the moment of the
        // call.
        return toJson().toString();
    }
}
