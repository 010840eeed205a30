package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Let the user tap the splash screen to jump into the main app.
 */
class SplashClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final SplashActivity activity;

    /**
     * Store the owner for later use.
     */
    SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Route the user straight into the main screen.
     */
    @Override
    public void onClick(View v) {
        // Tapping skips any remaining splash delay and goes to the same navigation path as the
        // permission callback.
        activity.navigateToMain();
    }
}
