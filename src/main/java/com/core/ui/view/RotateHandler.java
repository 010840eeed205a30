package com.core.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Redraws its MyProgressBar and asks again, so the spinner turns while it runs.
 */
final class RotateHandler extends Handler {

	final MyProgressBar bar;

	RotateHandler(MyProgressBar bar) {
		super(Looper.getMainLooper());
		this.bar = bar;
	}

	@Override
	public void handleMessage(Message msg) {
		bar.invalidate();
		if (bar.state == 1) {
			sendEmptyMessageDelayed(0, 40);
		}
	}
}
