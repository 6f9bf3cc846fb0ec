/*
 * Holds twelve string ids that PublicSettingsData reads from its wechat_id object, converting them
 * to and from JSON under identical keys. PublicSettingsData always creates one, even when
 * wechat_id is absent, so code reading these ids should expect null or empty strings rather than a
 * null object.
 */
package com.zenvinia.api.data;

import org.json.JSONException;
import org.json.JSONObject;

// 微信号id资源
public class Wechat_idData {
    public String id_chat_list_message_text; /* 聊天列表消息文字 */
    public String id_chat_message; /* 聊天消息 */
    public String id_click_say_hello; /* 点击打招呼按钮 */
    public String id_gallery_item; /* 动态相册文字 */
    public String id_home_popup_scan; /* 首页弹出扫描按钮 */
    public String id_home_tab_text; /* 首页tab文字 */
    public String id_home_top_more; /* 首页更多按钮 */
    public String id_profile_send_message; /* 个人资料发消息按钮 */
    public String id_redpack_button; /* 发送红包按钮 */
    public String id_redpack_money; /* 红包金额 */
    public String id_redpack_send_name; /* 发红包时的用户名 */
    public String id_send_say_hello; /* 送出打招呼 */
    public Wechat_idData() {
    }
    /**
     * Accepts null, which PublicSettingsData passes when wechat_id is missing or not an object;
     * the instance then keeps every field null.
     */
    public Wechat_idData(JSONObject json) {
        fromJson(json);
    }
    /**
     * Each of the twelve keys is read with optString. It returns a string for any present value,
     * so a numeric id of 42 becomes "42", and it returns the empty default when the key is
     * missing.
     */
    public Wechat_idData fromJson(JSONObject json) {
        if (json == null)
            return null;
        // id_chat_list_message_text
        if (json.optString("id_chat_list_message_text") != null)
            id_chat_list_message_text = json.optString("id_chat_list_message_text");
        // id_chat_message
        if (json.optString("id_chat_message") != null)
            id_chat_message = json.optString("id_chat_message");
        // id_click_say_hello
        if (json.optString("id_click_say_hello") != null)
            id_click_say_hello = json.optString("id_click_say_hello");
        // id_gallery_item
        if (json.optString("id_gallery_item") != null)
            id_gallery_item = json.optString("id_gallery_item");
        // id_home_popup_scan
        if (json.optString("id_home_popup_scan") != null)
            id_home_popup_scan = json.optString("id_home_popup_scan");
        // id_home_tab_text
        if (json.optString("id_home_tab_text") != null)
            id_home_tab_text = json.optString("id_home_tab_text");
        // id_home_top_more
        if (json.optString("id_home_top_more") != null)
            id_home_top_more = json.optString("id_home_top_more");
        // id_profile_send_message
        if (json.optString("id_profile_send_message") != null)
            id_profile_send_message = json.optString("id_profile_send_message");
        // id_redpack_button
        if (json.optString("id_redpack_button") != null)
            id_redpack_button = json.optString("id_redpack_button");
        // id_redpack_money
        if (json.optString("id_redpack_money") != null)
            id_redpack_money = json.optString("id_redpack_money");
        // id_redpack_send_name
        if (json.optString("id_redpack_send_name") != null)
            id_redpack_send_name = json.optString("id_redpack_send_name");
        // id_send_say_hello
        if (json.optString("id_send_say_hello") != null)
            id_send_say_hello = json.optString("id_send_say_hello");
        return this;
    }
    /**
     * Null fields are skipped. An instance built from null therefore serializes to {}, and
     * PublicSettingsData then emits "wechat_id": {}.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (id_chat_list_message_text != null)
                json.put("id_chat_list_message_text", id_chat_list_message_text);
            if (id_chat_message != null)
                json.put("id_chat_message", id_chat_message);
            if (id_click_say_hello != null)
                json.put("id_click_say_hello", id_click_say_hello);
            if (id_gallery_item != null)
                json.put("id_gallery_item", id_gallery_item);
            if (id_home_popup_scan != null)
                json.put("id_home_popup_scan", id_home_popup_scan);
            if (id_home_tab_text != null)
                json.put("id_home_tab_text", id_home_tab_text);
            if (id_home_top_more != null)
                json.put("id_home_top_more", id_home_top_more);
            if (id_profile_send_message != null)
                json.put("id_profile_send_message", id_profile_send_message);
            if (id_redpack_button != null)
                json.put("id_redpack_button", id_redpack_button);
            if (id_redpack_money != null)
                json.put("id_redpack_money", id_redpack_money);
            if (id_redpack_send_name != null)
                json.put("id_redpack_send_name", id_redpack_send_name);
            if (id_send_say_hello != null)
                json.put("id_send_say_hello", id_send_say_hello);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public String toString() {
        // Returns the compact JSON text of toJson. PublicSettingsData embeds the JSONObject from
        // toJson directly, not this string.
        return toJson().toString();
    }
}
