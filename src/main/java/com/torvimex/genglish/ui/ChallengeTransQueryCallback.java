/*
 * Applies a translation list query result to ChallengeTransActivity. It clears the loading flag
 * and the spinner, appends to or replaces its ChallengeRecyclerViewAdapter, and then updates the
 * empty view.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ChallengeRecyclerViewAdapter;

import java.util.List;

class ChallengeTransQueryCallback extends FindCallback<AVObject> {
	final ChallengeTransActivity activity;
	final boolean loadMore;
	
	ChallengeTransQueryCallback(ChallengeTransActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void done(List<AVObject> list, AVException e) {
		// Reset before the result is checked, so later refresh or scroll loads are not blocked
		// after a failed query.
		this.activity.loading = false;
		this.activity.refreshLayout.setRefreshing(false);

		if (list != null) {
			// When loadMore is false and an adapter exists, rows are appended. Otherwise a new
			// adapter is built and attached.
			if (!this.loadMore && this.activity.adapter != null) {
				this.activity.adapter.addItems(list);
				this.activity.adapter.notifyDataSetChanged();
			} else {
				this.activity.adapter = new ChallengeRecyclerViewAdapter(list, new ChallengeTransItemListener(this));
				// Once the challenge is over, rows are shown without their action buttons.
				if (this.activity.isChallengeOver()) this.activity.adapter.hideActions();
				this.activity.recyclerView.setAdapter(this.activity.adapter);
			}
		}
		
		// A loadMore call with a null list and no adapter shows the empty container.
		if (this.loadMore) {
			if (this.activity.adapter == null || this.activity.adapter.getCount() == 0) {
				this.activity.findViewById(R.id.emptyContainer).setVisibility(View.VISIBLE);
			} else {
				this.activity.findViewById(R.id.emptyContainer).setVisibility(View.GONE);
			}
		}
	}
}
