/*
 * Speaks the dialog's free text through SpeechManager and leaves the dialog open.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class SpeakTextClickListener implements View.OnClickListener {

	final LongClickDialog owner;

	SpeakTextClickListener(LongClickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.speak(owner.text);
	}
}
