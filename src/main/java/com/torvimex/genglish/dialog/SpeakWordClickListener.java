/*
 * Speaks the word object's "content" field through LongClickDialog.speak, then closes the dialog.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class SpeakWordClickListener implements View.OnClickListener {

	final LongClickDialog owner;

	SpeakWordClickListener(LongClickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String wordString = owner.word.get("content").toString();
		owner.speak(wordString);
		owner.dismiss();
	}
}
