/*
 * Holds paging state as four strings named after their JSON keys. fromJson copies each key, and
 * toJson writes back only the non-null fields. The list classes fill their pageInfo field from a
 * "pageInfo" object through the JSON-taking constructor.
 */
package com.zenvinia.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PageInfoData数据类
 */
public class PageInfoData {
	
	public String isFetchAll;		//"是否已经全部读取"
	public String page;				//"当前页数"
	public String perPage;			//"页面大小"
	public String totalPage;		//"总页数"
	
	public PageInfoData(){	
	}
	
	/**
	 * With null input, fromJson returns early and all four fields stay null, so a missing
	 * "pageInfo" in a list payload ends up as {} in that list's toJson.
	 */
	public PageInfoData(JSONObject jObject) {
		fromJson(jObject);
	}
		
	public PageInfoData fromJson(JSONObject jObject) {
		if (jObject == null) {
			return null;
		}

		// optString returns an empty string for a missing key. A partial object such as
		// {"page":"1"} therefore gives page "1" and "" for the other three fields, and toJson
		// writes all four back.
		if (jObject.optString("isFetchAll") != null)
			this.isFetchAll = jObject.optString("isFetchAll");
		if (jObject.optString("page") != null)
			this.page = jObject.optString("page");
		if (jObject.optString("perPage") != null)
			this.perPage = jObject.optString("perPage");
		if (jObject.optString("totalPage") != null)
			this.totalPage = jObject.optString("totalPage");
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject jObject = new JSONObject();
		try {
			if (this.isFetchAll!= null)
				jObject.put("isFetchAll", isFetchAll);
			if (this.page!= null)
				jObject.put("page", page);
			if (this.perPage!= null)
				jObject.put("perPage", perPage);
			if (this.totalPage!= null)
				jObject.put("totalPage", totalPage);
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
