package com.core.ui.view;

/**
 * Told by RenrenPull2RefreshListView of a pull from the top, the end of the list and the swipe
 * direction.
 */
public interface RefreshListener {

	void onRefresh();

	void onLoadMore();

	void onSwipeDown();

	void onSwipeUp();
}
