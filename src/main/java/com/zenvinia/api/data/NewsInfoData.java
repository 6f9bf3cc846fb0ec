/*
 * Maps a news detail payload onto objects: two arrays ("ad_list" of Ad_appTable and
 * "recommend_news_list" of NewsTable) and three nested objects ("info", "score_info",
 * "share_info"). Each nested object is built through a constructor that takes the object found
 * under its key. Each array is parsed in its own try block, so a bad element in "ad_list" does not
 * stop "info" or the recommendations from being read. toJson always writes both arrays and writes
 * each nested object only when its field is non-null.
 */
package com.zenvinia.api.data;

import com.zenvinia.api.table.Ad_appTable;
import com.zenvinia.api.table.NewsTable;
import com.zenvinia.api.table.ScoreTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewsInfoData数据类
 */
public class NewsInfoData {
	
	public ArrayList<Ad_appTable> ad_list = new ArrayList<Ad_appTable>();
	public NewsTable info;
	public ArrayList<NewsTable> recommend_news_list = new ArrayList<NewsTable>();
	public ScoreTable score_info;
	public Share_infoData share_info;
	
	public NewsInfoData(){	
	}
	
	public NewsInfoData(JSONObject jObject) {
		fromJson(jObject);
	}
		
	/**
	 * Items are appended to both lists, so a second call on the same instance duplicates them.
	 * Null input returns null and changes nothing.
	 */
	public NewsInfoData fromJson(JSONObject jObject) {
		if (jObject == null) {
			return null;
		}

		try {
			JSONArray ad_listArray = jObject.optJSONArray("ad_list");
			if (ad_listArray != null) {
				for (int i = 0; i < ad_listArray.length(); i++) {
					// A non-object element throws, ending only this loop; ads parsed before it
					// stay in ad_list.
					JSONObject subItemObject = ad_listArray.getJSONObject(i);
					Ad_appTable subItem = new Ad_appTable();
					subItem.fromJson(subItemObject);
					ad_list.add(subItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// This is assigned even when "info" is absent, and the NewsTable constructor then receives
		// null.
		info = new NewsTable(jObject.optJSONObject("info"));
		
		try {
			JSONArray recommend_news_listArray = jObject.optJSONArray("recommend_news_list");
			if (recommend_news_listArray != null) {
				for (int i = 0; i < recommend_news_listArray.length(); i++) {
					JSONObject subItemObject = recommend_news_listArray.getJSONObject(i);
					NewsTable subItem = new NewsTable();
					subItem.fromJson(subItemObject);
					recommend_news_list.add(subItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// score_info and share_info are rebuilt on every call, replacing earlier values rather
		// than merging with them.
		score_info = new ScoreTable(jObject.optJSONObject("score_info"));
		share_info = new Share_infoData(jObject.optJSONObject("share_info"));
		return this;
	}
	
	public JSONObject toJson() {
		JSONObject jObject = new JSONObject();
		try {
			JSONArray itemJSONArray = new JSONArray();
			for (int i = 0; i < ad_list.size(); i++) {
				Ad_appTable itemData = ad_list.get(i);
				JSONObject itemJSONObject = itemData.toJson();
				itemJSONArray.put(itemJSONObject);
			}
			jObject.put("ad_list", itemJSONArray);

			if (info != null)
				jObject.put("info", info.toJson());
			
			// The local is pointed at a fresh array, so the ad items already stored under
			// "ad_list" are not mixed into the recommendations.
			itemJSONArray = new JSONArray();
			for (int i = 0; i < recommend_news_list.size(); i++) {
				NewsTable itemData = recommend_news_list.get(i);
				JSONObject itemJSONObject = itemData.toJson();
				itemJSONArray.put(itemJSONObject);
			}
			jObject.put("recommend_news_list", itemJSONArray);

			if (score_info != null)
				jObject.put("score_info", score_info.toJson());
			if (share_info != null)
				jObject.put("share_info", share_info.toJson());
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
