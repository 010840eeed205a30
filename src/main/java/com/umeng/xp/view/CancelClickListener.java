/*
 * Click listener that cancels the landing web view dialog it was built with.
 */
package com.umeng.xp.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final LandingWebViewDialog dialog;
	CancelClickListener(LandingWebViewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
