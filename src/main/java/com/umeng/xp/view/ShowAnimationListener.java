/*
 * Ties data loading to the entry animation. The progress wheel starts when the animation begins,
 * and a request to the dialog's loadListener goes out when it ends. Both happen only while
 * dataState is not 1, that is, when setData did not already bind items.
 */
package com.umeng.xp.view;

import android.view.animation.Animation;

/**
 * show animation listener: request data and start/update the view.
 */
class ShowAnimationListener implements Animation.AnimationListener {
    private final ExchangeLauncher dialog;

    ShowAnimationListener(ExchangeLauncher dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        if (dialog.dataState != 1) {
            dialog.progressWheel.a();
        }
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        if (dialog.dataState != 1) {
            dialog.dataService.requestDataAsyn(dialog.context, dialog.loadListener);
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
