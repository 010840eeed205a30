/*
 * Callback through which ImageLoader drives a progress view: percent updates and View visibility
 * changes.
 */
package com.core.app.callback;

/**
 * Shows the progress of a load (CircleProgress).
 */
public interface ProgressListener {

	void updateProgress(int percent);

	void updateVisibility(int visibility);
}
