/*
 * Reads a message-delete reply whose data, result and status are plain strings, and can write them
 * back out as JSON. The JSON constructor fills the fields through fromJson, and the empty one
 * leaves them null.
 */
package com.zenvinia.api.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MessageDelete接口的返回实体
 */
//删除消息
public class MessageDeleteResponse {

	/**
	 * 返回数据
	 */
	public String data;
	public String result;
	public String status;


	/**
	 * 构造函数
	 *
	 * @param jsonObject json对象
	 */
	public MessageDeleteResponse(JSONObject jsonObject) {
		this.fromJson(jsonObject);
	}

	public MessageDeleteResponse() {
		super();
	}

	/**
	 * 组装对象
	 *
	 * @param jsonObject json格式
	 * @return 组装好的对象
	 */

	public MessageDeleteResponse fromJson(JSONObject jsonObject) {
		// A null input returns null and leaves the fields untouched. The constructor ignores that
		// result, so its fields simply stay null.
		if (jsonObject == null)
			return null;
		//一级json的处理
		if (jsonObject.optString("data") != null)
			data = jsonObject.optString("data");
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
				jsonObject.put("data", data);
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
