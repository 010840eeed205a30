/*
 * Runs as a BaseActivity.ActionCallback once the deletion is confirmed. It asks CloudApi to delete
 * the reply and removes the row from the activity's adapter. position is compared as text, so only
 * the exact string "0" resets the challenge's support count.
 */
package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.model.CloudApi;

/**
 * Confirmed deletion of your own reply to a challenge: removes it from the cloud and the list.
 * The first row (position "0") carried the challenge's best support, so that count starts over.
 */
class DeleteCallback implements BaseActivity.ActionCallback {
	final ChallengeTransActivity activity;
	final AVObject item;
	final String position;

	DeleteCallback(ChallengeTransActivity activity, AVObject item, String position) {
		this.activity = activity;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onAction() {
		CloudApi.DiscoveryActions.deleteDiscovery(item);
		if ("0".equals(position)) {
			CloudApi.DiscoveryActions.resetSupportCount(activity.item);
		}
		// The row leaves the list right after the cloud calls are made, without waiting on them.
		activity.adapter.removeItem(item);
	}
}
