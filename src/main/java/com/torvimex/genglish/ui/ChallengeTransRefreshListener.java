/*
 * Swipe-to-refresh handler that calls loadData(true, false) on ChallengeTransActivity unless its
 * loading flag shows a query in flight.
 */
package com.torvimex.genglish.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class ChallengeTransRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ChallengeTransActivity activity;

	ChallengeTransRefreshListener(ChallengeTransActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (!this.activity.loading) this.activity.loadData(true, false);
	}

}
