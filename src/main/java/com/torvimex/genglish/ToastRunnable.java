/*
 * Shows a message through one Toast kept on the activity, creating it on first use and afterwards
 * only changing its text, so a new message replaces the one on screen.
 */
package com.torvimex.genglish;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

	private final String message;

	ToastRunnable(GshowActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public final GshowActivity activity;

	@Override
	public void run() {
        if (activity.toast == null) {
            activity.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        }
        activity.toast.setText(message);
        activity.toast.show();
	}
}
