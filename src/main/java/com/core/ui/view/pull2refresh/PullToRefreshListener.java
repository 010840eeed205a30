package com.core.ui.view.pull2refresh;

/**
 * Called when PullToRefreshListView is pulled from its header or reaches its footer.
 */
public interface PullToRefreshListener {

	void onRefresh();
}
