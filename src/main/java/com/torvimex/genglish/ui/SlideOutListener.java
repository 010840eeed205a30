/*
 * Animation listener for the end of the read-aloud panel's slide-out; it detaches the animation
 * and takes the panel out of layout.
 */
package com.torvimex.genglish.ui;

import android.view.View;
import android.view.animation.Animation;

import com.torvimex.genglish.base.BaseAnimationListener;

/**
 * The read-aloud panel has slid out: it is hidden so the page under it takes touches again.
 */
class SlideOutListener extends BaseAnimationListener {
    final DetailActivity activity;

    SlideOutListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The finished animation is detached before hiding, so the gone panel keeps no animation
        // attached.
        activity.speakPanel.clearAnimation();
        activity.speakPanel.setVisibility(View.GONE);
    }
}
