/*
 * Swipe-to-refresh handler that calls loadData(true, false) on ChallengeListActivity, skipped
 * while its loading flag shows a query is still running.
 */
package com.torvimex.genglish.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class ChallengeListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ChallengeListActivity activity;

	ChallengeListRefreshListener(ChallengeListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (!this.activity.loading) this.activity.loadData(true, false);
	}

}
