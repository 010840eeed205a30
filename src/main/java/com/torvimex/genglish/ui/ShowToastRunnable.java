/*
 * Shows text in the toast kept on the activity. The first run creates that toast, and later runs
 * reuse it, changing only its text before showing it.
 */
package com.torvimex.genglish.ui;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
	final BaseActivity activity;
	final String text;

	ShowToastRunnable(BaseActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		if (this.activity.toast == null) {
			this.activity.toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
		}
		this.activity.toast.setText(text);
		this.activity.toast.show();
	}
}
