package com.torvimex.english;

import android.view.View;

/**
 * GONE hides the view and also frees its layout space.
 */
final class MainHideBannerListener implements View.OnClickListener {
	final MainActivity activity;

	MainHideBannerListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.findViewById(2131361955).setVisibility(View.GONE);
	}
}
