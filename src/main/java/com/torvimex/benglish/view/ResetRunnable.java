package com.torvimex.benglish.view;

import android.view.View;

/**
 * Stops LoadingView's turning and hides it.
 */
final class ResetRunnable implements Runnable {

	final LoadingView view;

	ResetRunnable(LoadingView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.running = false;
		view.angleOffset = 0;
		view.setVisibility(View.GONE);
	}
}
