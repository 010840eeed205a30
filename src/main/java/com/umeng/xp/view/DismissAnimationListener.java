package com.umeng.xp.view;

import android.view.animation.Animation;

/**
 * Animation helper class, dismiss the dialog after the animation is played.
 */
class DismissAnimationListener implements Animation.AnimationListener {
    final ExchangeLauncher dialog;

    DismissAnimationListener(ExchangeLauncher dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        /**
         * Place holder, ignore.
         */
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
        /**
         * Place holder, ignore.
         */
    }

    /**
     * dismiss() runs first and also clears sInstance. dismissing is reset only afterwards, so Back
     * can't start a second dismissal mid-animation.
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        dialog.dismiss();
        dialog.dismissing = false;
    }
}
