/*
 * Builds cloud queries and saves for the comment screens and the user's collects. Each query reads
 * one page of 10 and continues from a cursor the caller passes in, usually taken from the last row
 * already shown. Each call first calls CloudApi.initForCategory with the class it is about to use.
 * Results arrive through the given callback.
 */
package com.torvimex.genglish.net;

import android.text.TextUtils;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.torvimex.genglish.helper.DeviceIdentifier;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.model.UserInfo;
import com.torvimex.genglish.model.UserSession;

import java.util.Arrays;
import java.util.Date;

/**
 * Cloud queries of the user's own cloud collects, and the comments of one item.
 */
public class CommentNetApi {
	/**
	 * An item's comments of class cls, 10 a page. byPraise (最热): most praised first, continuing
	 * after the given praiseCount and time; otherwise (最新) newest first, created before the date.
	 */
	public static void queryComments(boolean byPraise, String cls, AVObject item, Date before, int praiseCount, FindCallback callback) {
		CloudApi.initForCategory(cls);
		AVQuery query;
		// Paging by praise needs a two-part cursor because many comments can share a praise count.
		// The query returns rows with fewer praises than the cursor, or with the same count and an
		// older creation time. Sorted by praise and then by time, it therefore starts right after
		// the cursor row. For example, if the last row shown has praiseCount 5 and was created at
		// T, the next page holds rows with praise below 5, plus rows with 5 created before T.
		if (byPraise) {
			AVQuery less = new AVQuery(cls);
			less.whereEqualTo("englishId", item.getObjectId());
			less.whereLessThan("praiseCount", praiseCount);
			AVQuery same = new AVQuery(cls);
			same.whereEqualTo("englishId", item.getObjectId());
			same.whereEqualTo("praiseCount", praiseCount);
			same.whereLessThan("createdAt", before);
			query = AVQuery.or(Arrays.asList(less, same));
			query.orderByDescending("praiseCount");
			query.addDescendingOrder("createdAt");
		} else {
			query = new AVQuery(cls);
			query.whereEqualTo("englishId", item.getObjectId());
			// Requiring praiseCount leaves out rows that lack the field; saveComment always sets
			// it to 0, so new comments appear in this order too.
			query.whereExists("praiseCount");
			query.whereLessThan("createdAt", before);
			query.orderByDescending("createdAt");
		}
		query.limit(10);
		query.findInBackground(callback);
	}

	/** Saves a text comment, or a voice comment (voiceUrl and its length such as 12"), on the item. */
	public static void saveComment(AVObject item, String content, String voiceUrl, String voiceLength, SaveCallback callback) {
		CloudApi.initForCategory("Comment");
		UserInfo user = UserSession.getUser();
		AVObject comment = new AVObject("Comment");
		comment.put("englishId", item.getObjectId());
		comment.put("englishClassName", item.getClassName());
		// String.valueOf turns a missing content into the text "null" rather than failing.
		comment.put("englishDescription", String.valueOf(item.get("content")));
		comment.put("userImage", user.userImage == null ? "" : user.userImage);
		comment.put("userKey", DeviceIdentifier.getUniqueId());
		// The login id is written only for logged-in users, while userKey is always set, so
		// anonymous comments can still be matched by device.
		if (user.userLoginId != null)
			comment.put("userLoginId", user.userLoginId);
		comment.put("userName", user.userName);
		comment.put("content", content);
		if (voiceUrl != null) {
			comment.put("voice", voiceUrl);
			comment.put("voiceLength", voiceLength);
		}
		comment.put("praiseCount", 0);
		comment.put("device", "Android");
		comment.saveInBackground(callback);
	}

	/** The user's collects (by login, else by device) created before the date, newest first, 10 a page. */
	public static void queryCollects(Date before, FindCallback callback) {
		CloudApi.initForCategory("Collect");
		AVQuery query = new AVQuery("Collect");
		UserInfo user = UserSession.getUser();
		// TextUtils.isEmpty treats both null and "" as logged out, and such a user's collects are
		// matched by device id instead.
		if (TextUtils.isEmpty(user.userLoginId)) {
			query.whereEqualTo("userKey", DeviceIdentifier.getUniqueId());
		} else {
			query.whereEqualTo("userLoginId", user.userLoginId);
		}
		query.whereLessThan("createdAt", before);
		query.limit(10);
		query.orderByDescending("createdAt");
		query.findInBackground(callback);
	}
}
