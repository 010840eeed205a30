/*
 * Hides the main screen's help view by setting it GONE when the attached view is clicked.
 */
package com.torvimex.english;

import android.view.View;

import com.torvimex.le.MainActivity;

public final class MainHideBannerListener implements View.OnClickListener {
	final MainActivity activity;

	public MainHideBannerListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.findViewById(R.id.main_help).setVisibility(View.GONE);
	}
}
