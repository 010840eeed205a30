package com.torvimex.english;

import android.os.Message;

/**
 * Downloads the image off the UI thread, then sends an empty message once it is done.
 */
final class ImageCacheThread extends Thread {
	final ImageViewActivity activity;

	ImageCacheThread(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.diskCache.download(activity.imageUrl);
		Message message = activity.updateHandler.obtainMessage();
		activity.updateHandler.sendMessage(message);
	}
}
