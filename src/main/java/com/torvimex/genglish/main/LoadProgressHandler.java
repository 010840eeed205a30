/*
 * Turns LoadThread messages into panel updates on the handler's thread: what -100 means nothing
 * was fetched, -1 means loading began, and any other value is a percentage.
 */
package com.torvimex.genglish.main;

import android.os.Handler;
import android.os.Message;

final class LoadProgressHandler extends Handler {
	final StudyPanel panel;

	LoadProgressHandler(StudyPanel view) {
		panel = view;
	}

	@Override
	public final void handleMessage(Message m) {
		switch (m.what) {
		case -100:
			panel.toggleButton.setText(panel.endLabel);
			panel.statusText.setText(panel.noMoreLabel);
			panel.progressBar.setIndeterminate(false);
			break;
		case -1:
			panel.toggleButton.setText(panel.loadingLabel);
			break;
		default:
			panel.statusText.setText(m.what + "%");
			panel.progressBar.setProgress(m.what);
			// At 100 the percentage text is replaced by the list count through updateList.
			if (m.what == 100) {
				panel.updateList(panel.items);
			}
			break;
		}
	}
}
