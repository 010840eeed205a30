/*
 * Empty AnimationListener methods, so a subclass overrides only the callbacks it needs.
 */
package com.torvimex.le.util;

import android.view.animation.Animation;

public abstract class AnimationEndHandler implements Animation.AnimationListener {
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
