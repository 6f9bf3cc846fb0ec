/*
 * Converts a paged list of NewsTable items between JSON and objects. "list" becomes NewsTable
 * entries and "pageInfo" a PageInfoData, and toJson writes both back under the same keys.
 */
package com.zenvinia.api.data;

import com.zenvinia.api.table.NewsTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewsListsData数据类
 */
public class NewsListsData {
	
	public ArrayList<NewsTable> list = new ArrayList<NewsTable>();
	public PageInfoData pageInfo;
	
	public NewsListsData(){	
	}
	
	public NewsListsData(JSONObject jObject) {
		fromJson(jObject);
	}
		
	/**
	 * Appends to list instead of clearing it first, so repeated calls accumulate entries. Null
	 * input returns null with no change.
	 */
	public NewsListsData fromJson(JSONObject jObject) {
		if (jObject == null) {
			return null;
		}

		try {
			JSONArray listArray = jObject.optJSONArray("list");
			if (listArray != null) {
				for (int i = 0; i < listArray.length(); i++) {
					// A non-object element throws, which stops the loop while keeping entries
					// parsed so far.
					JSONObject subItemObject = listArray.getJSONObject(i);
					NewsTable subItem = new NewsTable();
					subItem.fromJson(subItemObject);
					list.add(subItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// A missing "pageInfo" still produces an object with all-null fields, which toJson later
		// writes as {}.
		pageInfo = new PageInfoData(jObject.optJSONObject("pageInfo"));
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject jObject = new JSONObject();
		try {
			JSONArray itemJSONArray = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				NewsTable itemData = list.get(i);
				JSONObject itemJSONObject = itemData.toJson();
				itemJSONArray.put(itemJSONObject);
			}
			// "list" is written even when empty, as [].
			jObject.put("list", itemJSONArray);

			if (pageInfo != null)
				jObject.put("pageInfo", pageInfo.toJson());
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
