/*
 * Converts a paged list of News_commentTable items between JSON and objects. The "list" array
 * becomes comment entries and "pageInfo" a PageInfoData, and toJson mirrors both keys back out.
 */
package com.zenvinia.api.data;

import com.zenvinia.api.table.News_commentTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News_commentListsData数据类
 */
public class News_commentListsData {
	
	public ArrayList<News_commentTable> list = new ArrayList<News_commentTable>();
	public PageInfoData pageInfo;
	
	public News_commentListsData(){	
	}
	
	public News_commentListsData(JSONObject jObject) {
		fromJson(jObject);
	}
		
	/**
	 * New comments are appended to whatever list already holds, so calling this twice duplicates
	 * them. A null argument returns null without touching the fields.
	 */
	public News_commentListsData fromJson(JSONObject jObject) {
		if (jObject == null) {
			return null;
		}

		try {
			JSONArray listArray = jObject.optJSONArray("list");
			if (listArray != null) {
				for (int i = 0; i < listArray.length(); i++) {
					// An element that is not an object throws here, ending the loop but keeping
					// earlier entries.
					JSONObject subItemObject = listArray.getJSONObject(i);
					News_commentTable subItem = new News_commentTable();
					subItem.fromJson(subItemObject);
					list.add(subItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Assigned even when the key is missing, giving a PageInfoData with null fields that
		// serializes as {}.
		pageInfo = new PageInfoData(jObject.optJSONObject("pageInfo"));
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject jObject = new JSONObject();
		try {
			JSONArray itemJSONArray = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				News_commentTable itemData = list.get(i);
				JSONObject itemJSONObject = itemData.toJson();
				itemJSONArray.put(itemJSONObject);
			}
			jObject.put("list", itemJSONArray);

			// pageInfo is left out only when it is null, for example on an instance made with the
			// no-argument constructor.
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
