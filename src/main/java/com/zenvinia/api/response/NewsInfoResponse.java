/*
 * Holds a news-info reply as a NewsInfoData plus result and status strings and converts it to and
 * from JSON. There is no JSON constructor, so callers take the shared object from getInstance and
 * fill it with fromJson, which overwrites all three fields on each non-null call.
 */
package com.zenvinia.api.response;

import com.zenvinia.api.data.NewsInfoData;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfoResponse {


	/**
	 * 返回数据
	 */
	public NewsInfoData data;
	public String result;
	public String status;


	public static NewsInfoResponse getInstance() {
		// Created on first use and reused after that, so each parse replaces the previous reply in
		// the one shared object.
		if (instance == null) {
			instance = new NewsInfoResponse();
		}
		return instance;
	}

	public static NewsInfoResponse instance;


	/**
	 * 组装对象
	 *
	 * @param jsonObject json格式
	 * @return 组装好的对象
	 */

	public NewsInfoResponse fromJson(JSONObject jsonObject) {
		if (jsonObject == null)
			return null;
		//一级json的处理
		data = new NewsInfoData(jsonObject.optJSONObject("data"));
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
