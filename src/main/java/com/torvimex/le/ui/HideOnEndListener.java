/*
 * When the animation ends, hides the given TextView with GONE so a banner held in place by
 * fill-after stops taking layout space. Start and repeat events are ignored.
 */
package com.torvimex.le.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class HideOnEndListener implements Animation.AnimationListener {
    private final TextView view;

    HideOnEndListener(TextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
