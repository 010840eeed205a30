/*
 * Applies a challenge list query result to ChallengeListActivity by writing straight into its
 * loading, refreshLayout, adapter and recyclerView fields. It clears the busy state, appends the
 * rows to the adapter or replaces the adapter, and then updates the empty view.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.DiscoveryRecyclerViewAdapter;

import java.util.List;

class ChallengeListQueryCallback extends FindCallback<AVObject> {
	final ChallengeListActivity activity;
	final boolean loadMore;
	
	ChallengeListQueryCallback(ChallengeListActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void done(List<AVObject> list, AVException e) {
		// Reset before the result is checked, so the refresh and scroll listeners can start
		// another load even when the query failed.
		this.activity.loading = false;
		this.activity.refreshLayout.setRefreshing(false);

		if (list != null) {
			// When loadMore is false and an adapter exists, rows are appended. In every other
			// case, including the first load, a new adapter replaces the old one.
			if (!this.loadMore && this.activity.adapter != null) {
				this.activity.adapter.addItems(list);
				this.activity.adapter.notifyDataSetChanged();
			} else {
				this.activity.adapter = new DiscoveryRecyclerViewAdapter(list, new ChallengeListItemListener(this));
				// Rows are shown without action buttons when the activity has no challenge.
				if (this.activity.challenge == null) this.activity.adapter.hideActions();
				this.activity.recyclerView.setAdapter(this.activity.adapter);
			}
		}
		
		// The empty container is touched only on loadMore calls.
		if (this.loadMore) {
			if (this.activity.adapter == null || this.activity.adapter.getCount() == 0) {
				this.activity.findViewById(R.id.emptyContainer).setVisibility(View.VISIBLE);
			} else {
				this.activity.findViewById(R.id.emptyContainer).setVisibility(View.GONE);
			}
		}
	}
}
