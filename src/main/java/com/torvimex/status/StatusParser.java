/*
 * Turns JSON response strings into lists of Comment and Status objects. parseStatuses reads the
 * "statuses" array, drops entries whose text isPromotional flags, cleans the remaining text, and
 * copies the optional keys as strings or null. parseComments reads "comments" and builds each
 * entry through parseComment. Both return null for null or empty input and on any JSONException,
 * so a caller gets either a complete list or null.
 */
package com.torvimex.status;

import android.text.Html;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatusParser
{
	/**
	 * cleanText cuts the text at each of these markers.
	 */
	static String truncateMarkers[] = {"u000a", "\u2014\u2014（微信"};
	/**
	 * Text containing any of these markers after its first character is skipped as promotional.
	 */
	static String promoMarkers[] = {"夜猫晚间互粉"};

	/**
	 * Missing keys become null, and user fields are read only when "user" exists. Any exception is
	 * swallowed, so fields read before the failure stay set and a partial Comment is returned
	 * rather than null.
	 */
	public static Comment parseComment(JSONObject jsonobject) {
		Comment comment = new Comment();
		try {
			comment.id = jsonobject.has("id") ? jsonobject
					.getString("id") : null;
			comment.text = jsonobject.has("text") ? jsonobject
					.getString("text") : null;
			comment.createdAt = jsonobject.has("created_at") ? jsonobject
					.getString("created_at") : null;
			if (jsonobject.has("user")) {
				JSONObject jsonobject1 = jsonobject.getJSONObject("user");
				comment.userId = jsonobject1.has("id") ? jsonobject1
						.getString("id") : null;
				comment.profileImageUrl = jsonobject1
						.has("profile_image_url") ? jsonobject1
						.getString("profile_image_url") : null;
				comment.userName = jsonobject1.has("name") ? jsonobject1
						.getString("name") : null;
			}
			comment.replyComment = jsonobject.has("reply_comment") ? jsonobject
					.getString("reply_comment") : null;
		} catch (Exception exception) {
		}
		return comment;
	}

	public static ArrayList parseComments(String s) {
		if (s == null || s.length() == 0) {
			return null;
		}
		ArrayList arraylist;
		JSONArray jsonarray;
		try {
			arraylist = new ArrayList();
			// A missing "comments" key throws JSONException, which makes the method return null.
			jsonarray = (new JSONObject(s)).getJSONArray("comments");
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				arraylist.add(parseComment(jsonobject));
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			return null;
		}
		return arraylist;
	}

	public static ArrayList parseStatuses(String s) {
		if (s == null || s.length() == 0) {
			return null;
		}
		ArrayList arraylist;
		JSONArray jsonarray;
		try {
			arraylist = new ArrayList();
			jsonarray = (new JSONObject(s)).getJSONArray("statuses");
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				Status status = new Status();
				// "text" and "id" are required; if either is missing in any entry, the whole
				// result becomes null.
				String text = jsonobject.getString("text");
				// Skipped entries are never added, so the list can be shorter than the JSON array.
				if (isPromotional(text)) {
					continue;
				}
				status.statusId = jsonobject.getString("id");
				status.content = cleanText(text);
				status.middlePic = jsonobject.has("bmiddle_pic") ? jsonobject
						.getString("bmiddle_pic") : null;
				status.thumbnailPic = jsonobject.has("thumbnail_pic") ? jsonobject
						.getString("thumbnail_pic") : null;
				status.createdAt = jsonobject.has("created_at") ? jsonobject
						.getString("created_at") : null;
				status.commentCount = jsonobject.has("comments_count") ? jsonobject
						.getString("comments_count") : null;
				status.praiseCount = jsonobject.has("attitudes_count") ? jsonobject
						.getString("attitudes_count") : null;
				status.liked = jsonobject.has("liked") ? jsonobject
						.getString("liked") : null;
				arraylist.add(status);
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			return null;
		}
		return arraylist;
	}

	/**
	 * Capitalises the first character, cuts before each marker, then decodes HTML. For example,
	 * "it&#39;s ok" becomes "It's ok". Concatenating the Html.fromHtml result keeps only its
	 * characters.
	 */
	private static String cleanText(String s) {
		if (s == null || s.length() == 0)
			return s;
		s = s.substring(0, 1).toUpperCase() + s.substring(1);
		for (int i = 0; i < truncateMarkers.length; i++) {
			int j = s.indexOf(truncateMarkers[i]);
			// Requiring j > 0 leaves a marker at index 0 uncut. Each marker is searched in the
			// text already cut by the previous one.
			if (j > 0)
				s = s.substring(0, j);
		}

		String s1 = "";
		s1 = s1
				+ Html.fromHtml(s.replaceAll("&#39;", "'").replaceAll(
						"&amp;39;", "'"));
		return s1;
	}

	private static boolean isPromotional(String s) {
		boolean flag;
		if (s == null || s.trim().equals(""))
			flag = true;
		else {
			for (int i = 0; i < promoMarkers.length; i++)
				if (s.indexOf(promoMarkers[i]) > 0)
					return true;

			flag = false;
		}
		return flag;
	}
}
