/*
 * Holds a single "digg" string, read from and written back to JSON under that same key.
 */
package com.zenvinia.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewsDiggData数据类
 */
public class NewsDiggData {
	
	public String digg;
	
	public NewsDiggData(){	
	}
	
	public NewsDiggData(JSONObject jObject) {
		fromJson(jObject);
	}
		
	public NewsDiggData fromJson(JSONObject jObject) {
		if (jObject == null) {
			return null;
		}

		// optString returns an empty string for a missing key, so digg becomes "" rather than
		// staying null, and toJson then writes it.
		if (jObject.optString("digg") != null)
			this.digg = jObject.optString("digg");
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject jObject = new JSONObject();
		try {
			if (this.digg!= null)
				jObject.put("digg", digg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject;
	}
		
	@Override
	public String toString() {
		return toJson().toString();
	}
}
