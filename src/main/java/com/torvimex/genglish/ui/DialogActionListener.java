/*
 * Adapts a BaseActivity.ActionCallback to a view click, so each click on the view runs the
 * callback's onAction once.
 */
package com.torvimex.genglish.ui;

import android.view.View;

class DialogActionListener implements View.OnClickListener {
	final BaseActivity activity;
	final BaseActivity.ActionCallback callback;

	DialogActionListener(BaseActivity activity, BaseActivity.ActionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onAction();
	}
}
