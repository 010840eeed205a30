/*
 * Animation listener that hides the dialog's loading image once its animation ends; the start and
 * repeat callbacks do nothing.
 */
package com.umeng.xp.view;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final LandingWebViewDialog dialog;
	HideAnimationListener(LandingWebViewDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.hideImage();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
}
