package com.torvimex.genglish.main;

import android.os.Handler;
import android.os.Message;

/**
 * Updates the panel while the stored list is being cleared and once it is done.
 */
final class RefreshHandler extends Handler {
	final StudyPanel panel;

	RefreshHandler(StudyPanel view) {
		panel = view;
	}

	@Override
	public final void handleMessage(Message m) {
		// -1 marks the start of clearing. Any other code means done, and the offline position goes
		// back to 0 because items is now empty.
		if (m.what == -1) {
			panel.toggleButton.setText(panel.refreshLabel);
			panel.statusText.setText(panel.idleStatus);
		} else {
			panel.updateList(panel.items);
			Preferences.getInstance(panel.activity).setOfflinePosition(0);
		}
	}
}
