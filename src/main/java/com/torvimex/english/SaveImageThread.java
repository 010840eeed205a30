/*
 * Runs the image save off the main thread and reports it to the activity's savedHandler as what 1
 * on success or 0 on failure.
 */
package com.torvimex.english;

public final class SaveImageThread extends Thread {
	final SaveImageClickListener owner;

	SaveImageThread(SaveImageClickListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		boolean success = owner.activity.imageSaver
				.save(owner.activity.bitmap);
		owner.activity.savedHandler.sendEmptyMessage(success ? 1 : 0);
	}
}
