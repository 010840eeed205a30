package com.torvimex.genglish.net;

import android.text.TextUtils;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.helper.DeviceIdentifier;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.model.UserInfo;
import com.torvimex.genglish.model.UserSession;

import java.util.Date;

/**
 * Cloud queries of the user's own cloud collects.
 */
public class CommentNetApi {
	/** The user's collects (by login, else by device) created before the date, newest first, 10 a page. */
	public static void queryCollects(Date before, FindCallback callback) {
		CloudApi.initForCategory("Collect");
		AVQuery query = new AVQuery("Collect");
		UserInfo user = UserSession.getUser();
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
