/*
 * After a login, looks up the account's display name in the background from the site of the
 * token's type. Back on the main thread, it stores the name in the token's preferences and posts
 * it through EventBus, which calls onNameFetched.
 */
package com.core.social;

import android.os.AsyncTask;

import com.core.common.EventBus;
import com.core.ui.account.AuthToken;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * After a login, fetches the account's name from its site, keeps it in the token and tells the
 * share screens (onNameFetched).
 */
public final class SocialTask extends AsyncTask {

	private final AuthToken token;

	public SocialTask(AuthToken token) {
		this.token = token;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Every site takes the access token, and each case adds what its user-info call needs.
		Map<String, String> query = new LinkedHashMap<String, String>();
		query.put("access_token", token.getValue("access_token"));
		try {
			switch (token.getType()) {
			case 0:
				query.put("uid", token.getValue("uid"));
				// A failed request gives a null body, which JSONObject rejects. That lands in the
				// catch and answers null, the same as a missing field.
				return new JSONObject(SocialHttp.get(WeiboApi.url("users/show.json"), query)).getString("name");
			case 1:
				query.put("format", "json");
				query.put("openid", token.getValue("openid"));
				query.put("oauth_version", "2.a");
				return new JSONObject(SocialHttp.get(SocialHttp.base("tencent", "https://open.t.qq.com") + "/api/user/info", query))
						.getJSONObject("data").getString("nick");
			case 2:
				return new JSONObject(SocialHttp.get(SocialHttp.base("renren", "https://api.renren.com") + "/v2/user/login/get", query))
						.getJSONObject("response").getString("name");
			case 3:
				query.put("openid", token.getValue("openid"));
				query.put("format", "json");
				return new JSONObject(SocialHttp.get(SocialHttp.base("qzone", "https://graph.qq.com") + "/user/get_user_info", query))
						.getString("nickname");
			default:
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object name) {
		// A null name, from any failure or an unknown type, leaves the token and the listeners
		// untouched.
		if (name != null) {
			// The cast holds because doInBackground answers only strings or null.
			token.setName((String) name);
			token.save();
			EventBus.getInstance().post(token.getType(), (String) name, null);
		}
	}
}
