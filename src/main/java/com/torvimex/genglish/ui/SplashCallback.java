package com.torvimex.genglish.ui;

import com.torvimex.genglish.permission.PermissionCallback;

/**
 * Continue into the main screen once the callback reports, regardless of denial result.
 */
class SplashCallback extends PermissionCallback {

    /** Reference to the owning activity surface. */
    final SplashActivity activity;

    /**
     * Store the owner for later use.
     */
    SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Navigate into the main screen on success.
     */
    @Override
    public void onAllGranted() {
        // Granting and denying both lead to the same screen, so startup never waits on the
        // permission outcome.
        activity.navigateToMain();
    }

    /**
     * Navigate into the main screen on failure as well.
     */
    @Override
    public void onPermissionDenied(String permission) {
        // A denied permission still continues into the main screen rather than stopping the app.
        activity.navigateToMain();
    }
}
