/*
 * Gathers check_register, country_code and tele for a verification-code request and writes the
 * non-null ones into a JSON object.
 */
package com.zenvinia.api.request;

import org.json.JSONException;
import org.json.JSONObject;

//验证码获取
public class SmsSend_verify_codeRequest {

	/**
	 * 传入请求参数
	 */
	public String check_register;
	public String country_code;
	public String tele;


	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			if (check_register != null)
				jsonObject.put("check_register", check_register);
			if (country_code != null)
				jsonObject.put("country_code", country_code);
			if (tele != null)
				jsonObject.put("tele", tele);
		} catch (JSONException e) {
			// If a put fails, the trace is printed and the keys added so far are still returned.
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String toString() {
		return this.toJson().toString();
	}
}
