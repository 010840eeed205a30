/*
 * Ends an image save on the main thread by hiding the loading indicator and toasting the
 * CacheManager path, whatever the message holds.
 */
package com.torvimex.english;

import com.torvimex.le.ImageViewActivity;

import android.os.Handler;
import android.os.Message;

import com.torvimex.le.util.CacheManager;

public final class ImageViewSavedHandler extends Handler {
	final ImageViewActivity activity;

	public ImageViewSavedHandler(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.hideLoading();
		activity.showToast(
				new StringBuilder("保存成功,位置：\n").append(CacheManager.path).toString());
	}
}
