/*
 * Holds paging and sort parameters on the output side only: the fields are set directly, and
 * toJson turns them into a JSON object.
 */
package com.zenvinia.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PageParamsData数据类
 */
public class PageParamsData {
	
	public String order;		//"排序方式"
	public String order_by;		//"排序关键字"
	public String page;			//"当前页"
	public String perPage;		//"页面大小"
	
	/**
	 * Fields left null are omitted. With only page "2" and perPage "20" set, the result is
	 * {"page":"2","perPage":"20"}.
	 */
	public JSONObject toJson() {
		JSONObject jObject = new JSONObject();
		try {
			if (this.order!= null)
				jObject.put("order", order);
			if (this.order_by!= null)
				jObject.put("order_by", order_by);
			if (this.page!= null)
				jObject.put("page", page);
			if (this.perPage!= null)
				jObject.put("perPage", perPage);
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
