/*
 * Decodes the cached file for the activity's image URL into a GifDrawable on a background thread.
 * It stores the drawable and its bitmap on the activity, then sends message 0 to the activity's
 * save handler.
 */
package com.torvimex.english;

import com.torvimex.le.ImageViewActivity;

import com.core.async.DiskCache;
import com.core.gif.GifDrawable;

public final class ImageLoadThread extends Thread {
	final ImageViewActivity activity;

	public ImageLoadThread(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		DiskCache diskCache = new DiskCache(activity.getApplicationContext());
		GifDrawable drawable = new GifDrawable(
				diskCache.getFile(activity.imageUrl));
		activity.gifDrawable = drawable;
		activity.bitmap = drawable.getBitmap();
		activity.saveHandler.sendEmptyMessage(0);
	}
}
