/*
 * Toasts the platform name followed by a share-success text. ShareTask posts it to the UI thread;
 * a null name prints as null.
 */
package com.torvimex.english;

import com.torvimex.le.ShareActivity;

final class ShareSuccessRunnable implements Runnable {
	final ShareActivity activity;
	private final String message;

	ShareSuccessRunnable(ShareActivity activity, String name) {
		this.activity = activity;
		message = name;
	}

	@Override
	public final void run() {
		activity.showToast(
				new StringBuilder(String.valueOf(message)).append("分享成功")
						.toString());
	}
}
