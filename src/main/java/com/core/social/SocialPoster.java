/*
 * Publishes a status to the account of an AuthToken, choosing the site by the token's type. Each
 * site method builds its parameters in insertion order. It sends a multipart upload when a picture
 * file exists and a plain form post otherwise. Success is then judged from the JSON answer: some
 * sites need a certain key to be present, the others need ret equal to 0. A failed request or an
 * unparsable body counts as false.
 */
package com.core.social;

import com.core.ui.account.AuthToken;

import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts a text, with a picture when its file exists, to the account of one of the four sites
 * (0 Sina Weibo, 1 Tencent Weibo, 2 Renren, 3 QZone) through the site's share API.
 */
public final class SocialPoster {

	private SocialPoster() {
	}

	/** Posts through the site of the token's type. */
	public static boolean publish(AuthToken token, String text, String filePath, String picUrl) {
		// An unknown type answers false without making any request.
		switch (token.getType()) {
		case 0:
			return postWeibo(token, text, filePath);
		case 1:
			return publishTencentWeibo(token, text, filePath);
		case 2:
			return publishRenren(token, text, filePath);
		case 3:
			return publishQzone(token, text, filePath, picUrl);
		default:
			return false;
		}
	}

	private static File picture(String filePath) {
		// A null path, a missing file or a directory all mean posting without a picture.
		if (filePath == null) {
			return null;
		}
		File file = new File(filePath);
		return file.isFile() ? file : null;
	}

	/** Sina: statuses/upload.json with the picture, else statuses/update.json. */
	public static boolean postWeibo(AuthToken token, String text, String filePath) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// The access token comes from the token's stored query; when it is absent, the null value
		// drops the parameter.
		params.put("access_token", token.getValue("access_token"));
		params.put("status", text);
		File pic = picture(filePath);
		String body = pic != null ? SocialHttp.upload(WeiboApi.url("statuses/upload.json"), params, "pic", pic)
				: SocialHttp.post(WeiboApi.url("statuses/update.json"), params);
		// Success is judged only by an id key in the answer.
		return has(body, "id");
	}

	/** Tencent Weibo: t/add_pic with the picture, else t/add; ret 0 is success. */
	public static boolean publishTencentWeibo(AuthToken token, String text, String filePath) {
		String base = SocialHttp.base("tencent", "https://open.t.qq.com") + "/api/";
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("format", "json");
		params.put("content", text);
		params.put("access_token", token.getValue("access_token"));
		params.put("openid", token.getValue("openid"));
		params.put("oauth_version", "2.a");
		params.put("scope", "all");
		File pic = picture(filePath);
		String body = pic != null ? SocialHttp.upload(base + "t/add_pic", params, "pic", pic)
				: SocialHttp.post(base + "t/add", params);
		return isRetZero(body);
	}

	/** Renren API 2.0: photo/upload with the picture, else status/put. */
	public static boolean publishRenren(AuthToken token, String text, String filePath) {
		String base = SocialHttp.base("renren", "https://api.renren.com") + "/v2/";
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("access_token", token.getValue("access_token"));
		File pic = picture(filePath);
		String body;
		if (pic != null) {
			// The two endpoints name the text differently: description for a photo, content for a
			// status.
			params.put("description", text);
			body = SocialHttp.upload(base + "photo/upload", params, "file", pic);
		} else {
			params.put("content", text);
			body = SocialHttp.post(base + "status/put", params);
		}
		return has(body, "response");
	}

	/** QZone: share/add_share of the text with the picture's address; ret 0 is success. */
	public static boolean publishQzone(AuthToken token, String text, String filePath, String picUrl) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("access_token", token.getValue("access_token"));
		params.put("openid", token.getValue("openid"));
		params.put("format", "json");
		params.put("title", text);
		// The picture is passed by address, not uploaded; filePath is not used here. A null picUrl
		// drops both url and images from the form.
		params.put("url", picUrl);
		params.put("summary", text);
		params.put("images", picUrl);
		return isRetZero(SocialHttp.post(SocialHttp.base("qzone", "https://graph.qq.com") + "/share/add_share", params));
	}

	private static boolean has(String body, String key) {
		try {
			// An unparsable body is caught and counts as failure.
			return body != null && new JSONObject(body).has(key);
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isRetZero(String body) {
		try {
			// A missing ret defaults to -1, so only an explicit 0 counts as success.
			return body != null && new JSONObject(body).optInt("ret", -1) == 0;
		} catch (Exception e) {
			return false;
		}
	}
}
