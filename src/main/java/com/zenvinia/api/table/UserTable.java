/*
 * Converts a user record between an org.json JSONObject and public String fields, plus two nested
 * objects: TIMLoginParam, built as TIMLoginParamData, and level, built as User_levelTable. The
 * JSONObject constructor hands off to fromJson, which copies each key into its field. toJson
 * reverses the mapping and writes only non-null fields, and toString returns that JSON as text.
 * Because the fields are public and mutable, callers can edit them between fromJson and toJson,
 * and the output reflects those edits.
 */
package com.zenvinia.api.table;

import com.zenvinia.api.data.TIMLoginParamData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTable {
    /**
     * Leaves every field null, so toJson on a fresh instance gives an empty JSON object.
     */
    public UserTable(){
    }

    /**
     * Discards the value fromJson returns. With a null json, fromJson returns early, so the result
     * is an instance with all fields null rather than a null reference.
     */
    public UserTable(JSONObject json){
        fromJson(json);
    }


    /**
     * Replaced by a new TIMLoginParamData on each fromJson call with non-null json. It is built
     * from the "TIMLoginParam" sub-object, or from null when that key is missing or does not hold
     * an object.
     */
    public TIMLoginParamData TIMLoginParam;
    public String abst;
    public String birthday;
    public String can_bo;
    public String code;
    public String coins;
    public String deviceid;
    public String distance;
    public String email;
    public String friend_add_time;
    public String id;
    public String img;
    public String invite_uid;
    public String is_alive;
    public String is_favs;
    public String is_friend;
    public String is_hots;
    public String is_like;
    public String is_qq_bind;
    public String is_vip;
    public String is_weibo_bind;
    public String is_weixin_bind;
    public String last_dev;
    public String last_ip;
    public String last_lat;
    public String last_lng;
    public String last_sys;
    public String last_time;
    /**
     * Never null after fromJson runs with non-null json, because fromJson always constructs a
     * User_levelTable even when the "level" key is missing.
     */
    public User_levelTable level;
    public String level_id;
    public String lock_remark;
    public String lock_time;
    public String openid;
    public String ordid;
    public String password;
    public String reg_dev;
    public String reg_ip;
    public String reg_time;
    public String score;
    public String sex;
    public String status;
    public String tele;
    public String title;
    public String token;
    public String username;
    public String weixin;

    /**
     * Overwrites this instance's fields from json and returns this, so a call can be chained after
     * construction. When json is null it changes nothing and returns null. Numbers and booleans in
     * the JSON are stored as their string form, because optString converts any present value to
     * text.
     */
    public UserTable fromJson(JSONObject json){
        if ( json == null ) {
            return null;
        }

        TIMLoginParam = new TIMLoginParamData(json.optJSONObject("TIMLoginParam"));
        // optString returns an empty string, not null, for a missing key, so each of these guards
        // passes. A key absent from json therefore sets its field to "" instead of keeping the
        // earlier value. For example, calling fromJson with {"id":"7"} on a filled instance leaves
        // id as "7" and abst, email and every other string field as "".
        if ( json.optString("abst") != null ) {this.abst = json.optString("abst");}
        if ( json.optString("birthday") != null ) {this.birthday = json.optString("birthday");}
        if ( json.optString("can_bo") != null ) {this.can_bo = json.optString("can_bo");}
        if ( json.optString("code") != null ) {this.code = json.optString("code");}
        if ( json.optString("coins") != null ) {this.coins = json.optString("coins");}
        if ( json.optString("deviceid") != null ) {this.deviceid = json.optString("deviceid");}
        if ( json.optString("distance") != null ) {this.distance = json.optString("distance");}
        if ( json.optString("email") != null ) {this.email = json.optString("email");}
        if ( json.optString("friend_add_time") != null ) {this.friend_add_time = json.optString("friend_add_time");}
        if ( json.optString("id") != null ) {this.id = json.optString("id");}
        if ( json.optString("img") != null ) {this.img = json.optString("img");}
        if ( json.optString("invite_uid") != null ) {this.invite_uid = json.optString("invite_uid");}
        if ( json.optString("is_alive") != null ) {this.is_alive = json.optString("is_alive");}
        if ( json.optString("is_favs") != null ) {this.is_favs = json.optString("is_favs");}
        if ( json.optString("is_friend") != null ) {this.is_friend = json.optString("is_friend");}
        if ( json.optString("is_hots") != null ) {this.is_hots = json.optString("is_hots");}
        if ( json.optString("is_like") != null ) {this.is_like = json.optString("is_like");}
        if ( json.optString("is_qq_bind") != null ) {this.is_qq_bind = json.optString("is_qq_bind");}
        if ( json.optString("is_vip") != null ) {this.is_vip = json.optString("is_vip");}
        if ( json.optString("is_weibo_bind") != null ) {this.is_weibo_bind = json.optString("is_weibo_bind");}
        if ( json.optString("is_weixin_bind") != null ) {this.is_weixin_bind = json.optString("is_weixin_bind");}
        if ( json.optString("last_dev") != null ) {this.last_dev = json.optString("last_dev");}
        if ( json.optString("last_ip") != null ) {this.last_ip = json.optString("last_ip");}
        if ( json.optString("last_lat") != null ) {this.last_lat = json.optString("last_lat");}
        if ( json.optString("last_lng") != null ) {this.last_lng = json.optString("last_lng");}
        if ( json.optString("last_sys") != null ) {this.last_sys = json.optString("last_sys");}
        if ( json.optString("last_time") != null ) {this.last_time = json.optString("last_time");}
        // optJSONObject gives null when "level" is missing or is not an object. In that case the
        // User_levelTable constructor keeps all of its fields null, and toJson later writes
        // "level" as an empty object {}.
        this.level = new User_levelTable(json.optJSONObject("level"));
        if ( json.optString("level_id") != null ) {this.level_id = json.optString("level_id");}
        if ( json.optString("lock_remark") != null ) {this.lock_remark = json.optString("lock_remark");}
        if ( json.optString("lock_time") != null ) {this.lock_time = json.optString("lock_time");}
        if ( json.optString("openid") != null ) {this.openid = json.optString("openid");}
        if ( json.optString("ordid") != null ) {this.ordid = json.optString("ordid");}
        // Copied as plain text, like token below. Both are written back unchanged by toJson and so
        // appear in toString output.
        if ( json.optString("password") != null ) {this.password = json.optString("password");}
        if ( json.optString("reg_dev") != null ) {this.reg_dev = json.optString("reg_dev");}
        if ( json.optString("reg_ip") != null ) {this.reg_ip = json.optString("reg_ip");}
        if ( json.optString("reg_time") != null ) {this.reg_time = json.optString("reg_time");}
        if ( json.optString("score") != null ) {this.score = json.optString("score");}
        if ( json.optString("sex") != null ) {this.sex = json.optString("sex");}
        if ( json.optString("status") != null ) {this.status = json.optString("status");}
        if ( json.optString("tele") != null ) {this.tele = json.optString("tele");}
        if ( json.optString("title") != null ) {this.title = json.optString("title");}
        if ( json.optString("token") != null ) {this.token = json.optString("token");}
        if ( json.optString("username") != null ) {this.username = json.optString("username");}
        if ( json.optString("weixin") != null ) {this.weixin = json.optString("weixin");}
        return this;
    }

    /**
     * Builds a new JSONObject on each call and adds a key only for a non-null field. TIMLoginParam
     * and level are nested through their own toJson methods. After fromJson, no string field is
     * null, so every key is written, with "" for keys the source lacked. An instance built with
     * the no-argument constructor writes only the fields set on it afterwards.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            // Nested values are serialized again on each call rather than cached, so edits made to
            // the nested object after parsing are included.
            if (this.TIMLoginParam !=null){ json.put("TIMLoginParam", this.TIMLoginParam.toJson());}
            if (this.abst !=null){ json.put("abst", this.abst);}
            if (this.birthday !=null){ json.put("birthday", this.birthday);}
            if (this.can_bo !=null){ json.put("can_bo", this.can_bo);}
            if (this.code !=null){ json.put("code", this.code);}
            if (this.coins !=null){ json.put("coins", this.coins);}
            if (this.deviceid !=null){ json.put("deviceid", this.deviceid);}
            if (this.distance !=null){ json.put("distance", this.distance);}
            if (this.email !=null){ json.put("email", this.email);}
            if (this.friend_add_time !=null){ json.put("friend_add_time", this.friend_add_time);}
            if (this.id !=null){ json.put("id", this.id);}
            if (this.img !=null){ json.put("img", this.img);}
            if (this.invite_uid !=null){ json.put("invite_uid", this.invite_uid);}
            if (this.is_alive !=null){ json.put("is_alive", this.is_alive);}
            if (this.is_favs !=null){ json.put("is_favs", this.is_favs);}
            if (this.is_friend !=null){ json.put("is_friend", this.is_friend);}
            if (this.is_hots !=null){ json.put("is_hots", this.is_hots);}
            if (this.is_like !=null){ json.put("is_like", this.is_like);}
            if (this.is_qq_bind !=null){ json.put("is_qq_bind", this.is_qq_bind);}
            if (this.is_vip !=null){ json.put("is_vip", this.is_vip);}
            if (this.is_weibo_bind !=null){ json.put("is_weibo_bind", this.is_weibo_bind);}
            if (this.is_weixin_bind !=null){ json.put("is_weixin_bind", this.is_weixin_bind);}
            if (this.last_dev !=null){ json.put("last_dev", this.last_dev);}
            if (this.last_ip !=null){ json.put("last_ip", this.last_ip);}
            if (this.last_lat !=null){ json.put("last_lat", this.last_lat);}
            if (this.last_lng !=null){ json.put("last_lng", this.last_lng);}
            if (this.last_sys !=null){ json.put("last_sys", this.last_sys);}
            if (this.last_time !=null){ json.put("last_time", this.last_time);}
            // Because fromJson always creates a level object, a round trip turns a source with no
            // "level" key into one with "level":{}.
            if (this.level !=null){ json.put("level", this.level.toJson());}
            if (this.level_id !=null){ json.put("level_id", this.level_id);}
            if (this.lock_remark !=null){ json.put("lock_remark", this.lock_remark);}
            if (this.lock_time !=null){ json.put("lock_time", this.lock_time);}
            if (this.openid !=null){ json.put("openid", this.openid);}
            if (this.ordid !=null){ json.put("ordid", this.ordid);}
            if (this.password !=null){ json.put("password", this.password);}
            if (this.reg_dev !=null){ json.put("reg_dev", this.reg_dev);}
            if (this.reg_ip !=null){ json.put("reg_ip", this.reg_ip);}
            if (this.reg_time !=null){ json.put("reg_time", this.reg_time);}
            if (this.score !=null){ json.put("score", this.score);}
            if (this.sex !=null){ json.put("sex", this.sex);}
            if (this.status !=null){ json.put("status", this.status);}
            if (this.tele !=null){ json.put("tele", this.tele);}
            if (this.title !=null){ json.put("title", this.title);}
            if (this.token !=null){ json.put("token", this.token);}
            if (this.username !=null){ json.put("username", this.username);}
            if (this.weixin !=null){ json.put("weixin", this.weixin);}
        } catch (JSONException e){
            // The trace is printed and the object built so far is still returned. Any keys after
            // the failing put are left out, and the caller is not told.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString(){
        // Calls toJson again each time, so the text tracks the current field values and includes
        // password and token when they are set.
        return toJson().toString();
    }
}
