/*
 * Copies the word object's "content" field to the clipboard through LongClickDialog.copyText, then
 * dismisses the dialog.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class CopyWordClickListener implements View.OnClickListener {

	final LongClickDialog owner;

	CopyWordClickListener(LongClickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String wordString = owner.word.get("content").toString();
		owner.copyText(wordString);
		owner.dismiss();
	}
}
