package com.torvimex.genglish.ui;

import android.content.Intent;

/**
 * Launch {@link MainActivity} and then finish the splash surface itself.
 */
class SplashStartMainRunnable implements Runnable {

    /** Reference to the owning activity surface. */
    final SplashActivity activity;

    /**
     * Store the owner for later use.
     */
    SplashStartMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Start the main screen and close the splash activity in the same callback.
     */
    @Override
    public void run() {
        // Starting main before finishing keeps the task alive, and finishing removes the splash
        // from the back stack.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
