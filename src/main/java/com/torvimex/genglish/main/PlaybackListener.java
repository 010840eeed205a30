package com.torvimex.genglish.main;

import com.torvimex.status.Status;

/**
 * Callback for an item's collected state and for single items added to or removed from the list.
 */
public interface PlaybackListener {

	public void onCollectedState(boolean collected);

	public void onItemAdded(Status item);
	public void onItemRemoved(Status item);

}
