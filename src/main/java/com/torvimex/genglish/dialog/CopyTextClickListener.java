/*
 * Copies the dialog's free text to the clipboard through copyText; unlike the word-copy listener,
 * it leaves the dialog open.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class CopyTextClickListener implements View.OnClickListener {

	final LongClickDialog owner;

	CopyTextClickListener(LongClickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.copyText(owner.text);
	}
}
