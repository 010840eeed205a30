package com.torvimex.benglish.view;

/**
 * Turns LoadingView's dots a step and asks again while it runs.
 */
final class StartRunnable implements Runnable {

	final LoadingView view;

	StartRunnable(LoadingView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.running) {
			view.angleOffset = (view.angleOffset + 10) % 360;
			view.invalidate();
			view.postDelayed(this, 50);
		}
	}
}
