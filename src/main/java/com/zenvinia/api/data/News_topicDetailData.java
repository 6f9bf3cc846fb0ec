/*
 * Maps a topic detail payload onto objects. In order, fromJson reads the topic "info" as a
 * News_topicTable, a "list" array of NewsTable items, "pageInfo", and "tags_list" as plain
 * strings. Each array is parsed in its own try block, so a bad news element does not prevent the
 * tags from being read. toJson writes the same four keys, always including both arrays and
 * including info and pageInfo only when non-null.
 */
package com.zenvinia.api.data;

import com.zenvinia.api.table.NewsTable;
import com.zenvinia.api.table.News_topicTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News_topicDetailData数据类
 */
public class News_topicDetailData {
	
	public News_topicTable info;
	public ArrayList<NewsTable> list = new ArrayList<NewsTable>();
	public PageInfoData pageInfo;
	public ArrayList<String> tags_list = new ArrayList<String>();
	
	public News_topicDetailData(){	
	}
	
	public News_topicDetailData(JSONObject jObject) {
		fromJson(jObject);
	}
		
	/**
	 * Both lists are appended to, so parsing twice into one instance duplicates news items and
	 * tags. Null input returns null.
	 */
	public News_topicDetailData fromJson(JSONObject jObject) {
		if (jObject == null) {
			return null;
		}

		// Built even when "info" is absent, in which case the News_topicTable constructor receives
		// null.
		info = new News_topicTable(jObject.optJSONObject("info"));
		
		try {
			JSONArray listArray = jObject.optJSONArray("list");
			if (listArray != null) {
				for (int i = 0; i < listArray.length(); i++) {
					JSONObject subItemObject = listArray.getJSONObject(i);
					NewsTable subItem = new NewsTable();
					subItem.fromJson(subItemObject);
					list.add(subItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// A missing "pageInfo" gives an object with null fields, which toJson writes as {}.
		pageInfo = new PageInfoData(jObject.optJSONObject("pageInfo"));
		
		try {
			JSONArray tags_listArray = jObject.optJSONArray("tags_list");
			if (tags_listArray != null) {
				for (int i = 0; i < tags_listArray.length(); i++) {
					// Tags are kept as strings in array order, so {"tags_list":["a","b"]} yields
					// tags_list [a, b]. An element that getString rejects ends the loop, keeping
					// the tags before it.
					tags_list.add(tags_listArray.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject jObject = new JSONObject();
		try {
			if (info != null)
				jObject.put("info", info.toJson());
			
			JSONArray itemJSONArray = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				NewsTable itemData = list.get(i);
				JSONObject itemJSONObject = itemData.toJson();
				itemJSONArray.put(itemJSONObject);
			}
			jObject.put("list", itemJSONArray);

			if (pageInfo != null)
				jObject.put("pageInfo", pageInfo.toJson());
			
			// A fresh array is used for the tags, and the strings are put directly without any
			// per-item conversion.
			itemJSONArray = new JSONArray();
			for (int i = 0; i < tags_list.size(); i++) {
				String itemData = tags_list.get(i);
				itemJSONArray.put(itemData);
			}
			jObject.put("tags_list", itemJSONArray);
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
