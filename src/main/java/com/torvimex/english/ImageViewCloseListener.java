/*
 * Closes the image viewer screen by finishing the activity when the attached view is clicked.
 */
package com.torvimex.english;

import com.torvimex.le.ImageViewActivity;

import android.view.View;

public final class ImageViewCloseListener implements View.OnClickListener {
	final ImageViewActivity activity;

	public ImageViewCloseListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
