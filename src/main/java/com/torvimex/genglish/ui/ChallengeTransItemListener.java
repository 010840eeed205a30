/*
 * Handles actions on a challenge's translation entries. Action 11 deletes an entry after an
 * ownership check, action 12 supports an entry at most once a day outside debug builds, and
 * anything else goes to ItemActions.performAction.
 */
package com.torvimex.genglish.ui;

import android.text.TextUtils;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.helper.DeviceIdentifier;
import com.torvimex.genglish.model.AppConfig;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.model.UserInfo;
import com.torvimex.genglish.model.UserSession;
import com.torvimex.genglish.EnglishApplication;

class ChallengeTransItemListener implements ItemActions.ItemActionListener {
	final ChallengeTransQueryCallback parent;

	ChallengeTransItemListener(ChallengeTransQueryCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onItemAction(int action, AVObject object, String type) {
		final UserInfo user = UserSession.getUser();
		switch (action) {	
		// A user without a login id may delete only entries whose userKey equals this device's
		// unique id. Anyone else is shown a permission-denied title.
		case 11:
			if (TextUtils.isEmpty(user.userLoginId)) {
				if (DeviceIdentifier.getUniqueId().equals(object.get("userKey").toString())) {
					this.parent.activity.deleteComment(object, type);
				} else {
					this.parent.activity.showTitleOnUiThread("对不起，你的权限不足！");
				}
			} else {
				// The null check treats entries without a userLoginId as not owned instead of
				// throwing.
				if (object.get("userLoginId") != null && user.userLoginId.equals(object.get("userLoginId").toString())) {
					this.parent.activity.deleteComment(object, type);
				} else {
					this.parent.activity.showTitleOnUiThread("对不起，你的权限不足！");
				}
			}
			break;
		case 12:
			// Debug builds skip the once-a-day check, so support can be repeated.
			if (!EnglishApplication.isDebug) {
				if (AppConfig.getInstance().hasSupportedToday(object)) {
					this.parent.activity.showTitleOnUiThread("今天已经支持过了！");
					break;
				}
			}
			
			CloudApi.DiscoveryActions.fetchAndSupport(this.parent.activity.item, object);
			// Recorded locally right after the request, so that hasSupportedToday blocks a second
			// support today.
			AppConfig.getInstance().saveSupport(object);
			
			break;
		default:
			ItemActions.performAction(this.parent.activity, action, object, type);
			break;
		}
	}
}
