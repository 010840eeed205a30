/*
 * Runs on the dialog's handler and replaces the translation label with a failure message.
 */
package com.torvimex.genglish.dialog;

class TranslateFailedTask implements Runnable {

	final TranslateCallback owner;

	TranslateFailedTask(TranslateCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.owner.transView.setText("翻译失败");
	}
}
