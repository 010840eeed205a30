/*
 * Animation listener for DetailActivity's read-aloud panel; when the slide-in ends it sets the
 * panel visible.
 */
package com.torvimex.genglish.ui;

import android.view.animation.Animation;

import com.torvimex.genglish.base.BaseAnimationListener;

/**
 * The read-aloud panel has slid in: it stays where the animation left it.
 */
class SlideInListener extends BaseAnimationListener {
    final DetailActivity activity;

    SlideInListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.speakPanel.setVisibility(android.view.View.VISIBLE);
    }
}
