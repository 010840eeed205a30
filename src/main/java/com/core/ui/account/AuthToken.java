/*
 * Holds an OAuth answer query as a raw string and reads its values on demand. The context
 * constructor loads slot type from shared preferences, under the keys token, name and time
 * followed by the type number. save and clear write or remove those keys. The string constructor
 * makes a detached token of type 0 without preferences, so its save and clear store nothing.
 */
package com.core.ui.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The token of one social account slot (0 Sina, 1 Tencent, 2 Renren, 3 QZone), kept in the
 * preferences "core_account" after a login; or a token parsed from an OAuth answer
 * ("access_token=...&expires_in=...&uid=...").
 */
public class AuthToken {

	private SharedPreferences prefs;
	private final int type;
	private String token;
	private String name;
	private long savedAt;

	public AuthToken(Context context, int type) {
		this.type = type;
		prefs = context.getSharedPreferences("core_account", Context.MODE_PRIVATE);
		token = prefs.getString("token" + type, null);
		name = prefs.getString("name" + type, null);
		// savedAt marks when the token was set; isValid measures expires_in from it.
		savedAt = prefs.getLong("time" + type, 0);
	}

	public AuthToken(String tokenQuery) {
		type = 0;
		token = tokenQuery;
		savedAt = System.currentTimeMillis();
	}

	public final void setToken(String tokenQuery) {
		token = tokenQuery;
		// Setting a new token also restarts the expiry clock.
		savedAt = System.currentTimeMillis();
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void save() {
		if (prefs != null) {
			// commit writes synchronously, and the name set by SocialTask is stored next to the
			// token.
			prefs.edit().putString("token" + type, token).putString("name" + type, name)
					.putLong("time" + type, savedAt).commit();
		}
	}

	public final void clear() {
		token = null;
		name = null;
		if (prefs != null) {
			prefs.edit().remove("token" + type).remove("name" + type).remove("time" + type).commit();
		}
	}

	/** One value of the token query, e.g. "access_token" or "uid"; null when absent. */
	public final String getValue(String key) {
		if (token == null) {
			return null;
		}
		// Anything up to the fragment mark, and then up to the query mark, is dropped, so a full
		// redirect address and a bare query both work. When a mark is absent, indexOf gives -1 and
		// the +1 starts at 0.
		String query = token.substring(token.indexOf('#') + 1);
		query = query.substring(query.indexOf('?') + 1);
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			// Keys must match exactly and the first match wins; values come back as written, not
			// URL-decoded. In a=1&uid=42&a=2, key a gives 1.
			if (eq > 0 && pair.substring(0, eq).equals(key)) {
				return pair.substring(eq + 1);
			}
		}
		return null;
	}

	public final String getAccessToken() {
		return getValue("access_token");
	}

	public final String getUid() {
		return getValue("uid");
	}

	public final boolean isBound() {
		String access = getAccessToken();
		return access != null && access.length() > 0;
	}

	public final boolean isLoggedIn() {
		return isBound();
	}

	/** Bound and, when the answer gave expires_in seconds, not yet expired. */
	public final boolean isValid() {
		if (!isBound()) {
			return false;
		}
		try {
			long seconds = Long.parseLong(getValue("expires_in"));
			// With expires_in=3600, a token saved at time t stays valid until t plus 3600000 ms.
			return System.currentTimeMillis() < savedAt + seconds * 1000;
		} catch (Exception e) {
			// Without a numeric expires_in, parsing fails and the token counts as valid.
			return true;
		}
	}

	/** The account name fetched after login, or its uid until then. */
	public final String getName() {
		return name != null ? name : getUid();
	}

	public final String getUserName() {
		return getName();
	}

	public final String getDisplayName() {
		return getName();
	}

	public final int getType() {
		return type;
	}
}
