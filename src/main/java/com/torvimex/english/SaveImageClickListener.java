/*
 * Saves the viewer's bitmap to the gallery on click. It first checks, in order, that a bitmap
 * exists, external storage is mounted and no earlier save has produced a path.
 */
package com.torvimex.english;

import com.torvimex.le.ImageViewActivity;

import android.os.Environment;
import android.view.View;

public final class SaveImageClickListener implements View.OnClickListener {
	final ImageViewActivity activity;

	public SaveImageClickListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.bitmap == null) {
			ImageViewActivity.showSaveError(activity);
			return;
		}
		if (!Environment.getExternalStorageState().equals("mounted")) {
			activity.showToast("请插入SDcard");
			return;
		}
		// A non-null savedPath means a save already succeeded, so that path is shown again and no
		// new thread starts.
		boolean success = activity.imageSaver.savedPath != null;
		if (success) {
			activity.showToast("成功保存到相册,路径为:"
					+ activity.imageSaver.savedPath);
			return;
		}
		activity.showLoading();
		new SaveImageThread(this).start();
	}

}
