/*
 * Opens WordActivity for the dialog's object, then dismisses the dialog.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

import com.torvimex.genglish.ui.WordActivity;

class OpenWordClickListener implements View.OnClickListener {

	final LongClickDialog owner;

	OpenWordClickListener(LongClickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		WordActivity.start(owner.activity, owner.word);
		owner.dismiss();
	}
}
