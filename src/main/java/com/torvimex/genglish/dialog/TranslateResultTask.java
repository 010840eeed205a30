/*
 * Runs on the dialog's handler and shows the text built by TranslateCallback in the dialog's
 * translation view.
 */
package com.torvimex.genglish.dialog;

class TranslateResultTask implements Runnable {

	final TranslateCallback owner;
	final StringBuffer text;

	TranslateResultTask(TranslateCallback owner, StringBuffer text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		owner.owner.owner.transView.setText(text.toString());
	}
}
