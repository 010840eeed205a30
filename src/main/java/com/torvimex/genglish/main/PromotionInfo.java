/*
 * Parses one JSON object of promotion fields; getString throws on a missing key and packageName is
 * read last, so any missing key or bad JSON leaves packageName null, which PromotionReceiver
 * checks.
 */
package com.torvimex.genglish.main;

import org.json.JSONException;
import org.json.JSONObject;

public final class PromotionInfo {
	public String icon;

	public String name;

	public String url;

	public PromotionInfo(String s) {
		try {
			JSONObject json = new JSONObject(s);
			icon = json.getString("icon");
			name = json.getString("name");
			url = json.getString("url");
			info = json.getString("info");
			packageName = json.getString("packgename");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String info;

	public String packageName;

}
