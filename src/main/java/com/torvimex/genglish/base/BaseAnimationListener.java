/*
 * Gives Animation.AnimationListener empty start and repeat callbacks, so a subclass needs to
 * implement only onAnimationEnd.
 */
package com.torvimex.genglish.base;

import android.view.animation.Animation;

/***
 * 抽象的Listener
 */
public abstract class BaseAnimationListener implements Animation.AnimationListener {

	public BaseAnimationListener() {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
