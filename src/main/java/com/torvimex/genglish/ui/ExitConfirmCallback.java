/*
 * Stops whatever PlaybackHub is playing first, and only after that finishes the MainActivity it
 * holds.
 */
package com.torvimex.genglish.ui;

import com.torvimex.genglish.helper.PlaybackHub;

class ExitConfirmCallback implements BaseActivity.ActionCallback {
    final MainActivity activity;

    ExitConfirmCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        PlaybackHub.getInstance().stop();
        this.activity.finish();
    }
}
