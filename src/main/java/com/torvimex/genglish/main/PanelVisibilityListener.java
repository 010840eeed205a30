package com.torvimex.genglish.main;

import android.view.animation.Animation;

import com.torvimex.genglish.base.BaseAnimationListener;

/**
 * Once the visible panel has closed, opens the panel at index.
 */
final class PanelVisibilityListener extends BaseAnimationListener {
	final AnimationPanel panel;
	final int index;

	PanelVisibilityListener(AnimationPanel panel, int index) {
		this.panel = panel;
		this.index = index;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		panel.hidePanelAt(index);
	}
}
