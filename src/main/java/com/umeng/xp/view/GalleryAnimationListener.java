/*
 * Clears the gallery's animating flag when the page animation ends, so later getView calls stop
 * starting the animation.
 */
package com.umeng.xp.view;

import android.view.animation.Animation;

class GalleryAnimationListener implements Animation.AnimationListener {
	final ExchangeGalleryView gallery;
	GalleryAnimationListener(ExchangeGalleryView gallery) {
		this.gallery = gallery;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		gallery.animating = false;
	}
}
