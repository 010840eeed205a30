/*
 * Paging trigger for ChallengeTransActivity that calls loadData(false, true) when a downward
 * scroll nears the end of the list.
 */
package com.torvimex.genglish.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ChallengeTransScrollListener extends RecyclerView.OnScrollListener {
	final ChallengeTransActivity activity;

	ChallengeTransScrollListener(ChallengeTransActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// The cast requires the recycler view to use a LinearLayoutManager.
		int lastVisibleItem = ((LinearLayoutManager) this.activity.recyclerView.getLayoutManager())
				.findLastVisibleItemPosition();
		// With 20 items, rows 16 to 19 trigger a load (16 >= 20 - 4). Upward scrolls and running
		// loads are ignored.
		if (lastVisibleItem >= this.activity.recyclerView.getLayoutManager().getItemCount() - 4
				&& dy > 0 && !this.activity.loading) {
			this.activity.loadData(false, true);
		}
	}
}
