/*
 * Shows the loaded GIF drawable in the image viewer, with a fade-in, when a background download
 * signals it.
 */
package com.torvimex.english;

import com.torvimex.le.ImageViewActivity;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

public final class ImageViewUpdateHandler extends Handler {
	final ImageViewActivity activity;

	public ImageViewUpdateHandler(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.hideLoading();
		// The loading indicator is hidden even after a stop, but the image is only set while the
		// activity is not marked stopped.
		if (!activity.stopped) {
			activity.imageView.setImageDrawable(activity.gifDrawable);
			activity.imageView.setAnimation(AnimationUtils.loadAnimation(
					activity.getApplicationContext(), R.anim.alpha_in));
		}
	}
}
