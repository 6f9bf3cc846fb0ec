/*
 * Parses a message-list reply: the nested data object becomes a MessageListsData, while result and
 * status are read as strings. toJson reverses this, asking data for its own JSON. Either
 * constructor can be used, and the JSON one delegates to fromJson.
 */
package com.zenvinia.api.response;

import com.zenvinia.api.data.MessageListsData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MessageLists接口的返回实体
 */
//变更消息列表
public class MessageListsResponse {

    /**
     * 返回数据
     */
    public MessageListsData data;
    public String result;
    public String status;


    /**
     * 无参数的构造函数
     */
    public MessageListsResponse() {
        super();
    }

    /**
     * 构造函数
     *
     * @param jsonObject json对象
     */
    public MessageListsResponse(JSONObject jsonObject) {
        super();
        this.fromJson(jsonObject);
    }

    /**
     * 组装对象
     *
     * @param jsonObject json格式
     * @return 组装好的对象
     */

    public MessageListsResponse fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        //一级json的处理
        data = new MessageListsData(jsonObject.optJSONObject("data"));
        // A missing key gives an empty string here, never null.
        if (jsonObject.optString("result") != null)
            result = jsonObject.optString("result");
        if (jsonObject.optString("status") != null)
            status = jsonObject.optString("status");
        return this;
    }


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {

            if (data != null)
                jsonObject.put("data", data.toJson());
            if (result != null)
                jsonObject.put("result", result);
            if (status != null)
                jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }
}
