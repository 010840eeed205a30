/*
 * Downloads the activity's image URL into its disk cache on a background thread, then sends an
 * empty message to the activity's update handler for the main thread.
 */
package com.torvimex.english;

import com.torvimex.le.ImageViewActivity;

import android.os.Message;

public final class ImageCacheThread extends Thread {
	final ImageViewActivity activity;

	public ImageCacheThread(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.diskCache.download(activity.imageUrl);
		Message message = activity.updateHandler.obtainMessage();
		activity.updateHandler.sendMessage(message);
	}
}
