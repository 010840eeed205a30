/*
 * Reports the outcome of an image save on the main thread. A positive what hides the loading
 * indicator and toasts the saved path; any other value shows the activity's save error.
 */
package com.torvimex.english;

import com.torvimex.le.ImageViewActivity;

import android.os.Handler;
import android.os.Message;

public final class ImageViewSaveHandler extends Handler {
	final ImageViewActivity activity;

	public ImageViewSaveHandler(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what > 0) {
			activity.hideLoading();
			activity.showToast(
					new StringBuilder("成功保存到相册,路径为:").append(
							activity.imageSaver.savedPath).toString());
		} else
			ImageViewActivity.showSaveError(activity);
	}
}
