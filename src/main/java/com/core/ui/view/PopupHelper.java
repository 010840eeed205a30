/*
 * Process-wide helper that opens the feedback conversation screen of the feedback SDK.
 */
package com.core.ui.view;

import android.content.Context;

import com.umeng.fb.UMFeedbackService;

/**
 * Opens the feedback conversation.
 */
public final class PopupHelper {

	private static PopupHelper instance;
	private final Context context;

	private PopupHelper(Context context) {
		this.context = context;
	}

	public static synchronized PopupHelper getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so the singleton holds no reference to the
			// activity that first asked for it.
			instance = new PopupHelper(context.getApplicationContext());
		}
		return instance;
	}

	public void show() {
		UMFeedbackService.openUmengFeedbackSDK(context);
	}
}
