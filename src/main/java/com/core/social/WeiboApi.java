/*
 * Builds Weibo v2 API calls on top of SocialHttp. Each call starts from the token's access token,
 * adds its own parameters and hands the answer body to StatusParser. The timeline and comment
 * calls page backward with a cursor passed through below. url also gives SocialPoster and
 * SocialTask their Weibo addresses.
 */
package com.core.social;

import com.core.ui.account.AuthToken;
import com.torvimex.status.Comment;
import com.torvimex.status.StatusParser;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sina Weibo's open API (v2): timelines and comments, parsed by StatusParser. Each call answers
 * null when the request fails.
 */
public final class WeiboApi {

	private WeiboApi() {
	}

	static String url(String path) {
		// The path statuses/update.json becomes the base address followed by
		// /2/statuses/update.json.
		return SocialHttp.base("sina", "https://api.weibo.com") + "/2/" + path;
	}

	private static Map<String, String> params(AuthToken token) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// A token without access_token gives a null value, which the query then leaves out.
		params.put("access_token", token.getValue("access_token"));
		return params;
	}

	/**
	 * statuses/home_timeline.json: the newest count statuses after sinceId and older than the cursor
	 * maxId, the last status shown ("0": no bound), so the next page goes on to older statuses.
	 */
	public static List getHomeTimeline(AuthToken token, String sinceId, String maxId, String count) {
		Map<String, String> params = params(token);
		// since_id and count are passed on as given; null values are dropped from the query.
		params.put("since_id", sinceId);
		params.put("max_id", below(maxId));
		params.put("count", count);
		return StatusParser.parseStatuses(SocialHttp.get(url("statuses/home_timeline.json"), params));
	}

	/** friendships/groups/timeline.json: one page of a group's timeline. */
	public static List getBatchTimeline(AuthToken token, String groupId, int page, int pageSize) {
		Map<String, String> params = params(token);
		params.put("list_id", groupId);
		params.put("page", String.valueOf(page));
		params.put("count", String.valueOf(pageSize));
		return StatusParser.parseStatuses(SocialHttp.get(url("friendships/groups/timeline.json"), params));
	}

	/** comments/show.json: the comments of one status, older than the cursor maxId as above. */
	public static List getComments(AuthToken token, String statusId, String sinceId, String maxId, String count) {
		Map<String, String> params = params(token);
		params.put("id", statusId);
		params.put("since_id", sinceId);
		params.put("max_id", below(maxId));
		params.put("count", count);
		return StatusParser.parseComments(SocialHttp.get(url("comments/show.json"), params));
	}

	/** Weibo's max_id takes its own id too: the id below the cursor leaves the cursor's status out. */
	private static String below(String cursor) {
		// A cursor of 1000 becomes 999, so the page asked for below status 1000 doesn't repeat it.
		// A cursor of 0 stays 0, meaning no bound. A non-numeric cursor throws
		// NumberFormatException to the caller.
		long id = Long.parseLong(cursor);
		return id == 0 ? "0" : String.valueOf(id - 1);
	}

	/** comments/create.json, or comments/reply.json when replyId names the comment answered. */
	public static Comment createComment(AuthToken token, String statusId, String text, String replyId) {
		Map<String, String> params = params(token);
		params.put("id", statusId);
		params.put("comment", text);
		// cid is sent only for replies, because a null replyId drops it from the form.
		params.put("cid", replyId);
		String body = SocialHttp.post(url(replyId == null ? "comments/create.json" : "comments/reply.json"), params);
		try {
			// The parse sits inside the try, so a malformed body also answers null.
			return body == null ? null : StatusParser.parseComment(new JSONObject(body));
		} catch (Exception e) {
			return null;
		}
	}
}
