package com.torvimex.english;

import android.view.View;

/**
 * Closes the image screen on click.
 */
final class ImageViewCloseListener implements View.OnClickListener {
	final ImageViewActivity activity;

	ImageViewCloseListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
