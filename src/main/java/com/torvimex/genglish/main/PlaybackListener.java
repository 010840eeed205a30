package com.torvimex.genglish.main;

import com.torvimex.status.Status;

/**
 * Callback for playback toggles and for single items added to or removed from the list.
 */
public interface PlaybackListener {

	public void onToggled2(boolean toggle);

	public void onItemAdded(Status item);
	public void onItemRemoved(Status item);

}
