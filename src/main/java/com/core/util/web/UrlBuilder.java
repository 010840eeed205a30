package com.core.util.web;

/**
 * The OAuth sign-in page of each account type (0 Sina, 1 Tencent, 2 Renren, 3 QZone), answering
 * with the token in the fragment of REDIRECT_URI. The site's address is the setting
 * genglish.url.SITE, by default the site itself.
 */
public final class UrlBuilder {

	public static final String REDIRECT_URI = "http://www.example.com/oauth/callback";
	static final String APP_KEY = "YOUR_APP_KEY";

	private static final String[][] SITES = {
			{"sina", "https://api.weibo.com", "/oauth2/authorize"},
			{"tencent", "https://open.t.qq.com", "/cgi-bin/oauth2/authorize"},
			{"renren", "https://graph.renren.com", "/oauth/authorize"},
			{"qzone", "https://graph.qq.com", "/oauth2.0/authorize"}};

	public static String buildAuthUrl(int type) {
		String[] site = SITES[type];
		return System.getProperty("genglish.url." + site[0], site[1]) + site[2] + "?client_id="
				+ APP_KEY + "&response_type=token&display=mobile&redirect_uri=" + REDIRECT_URI;
	}
}
