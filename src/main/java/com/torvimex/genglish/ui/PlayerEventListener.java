/*
 * Keeps MainActivity in step with PlaybackHub events. Playing, paused and stopped events update
 * the music animation. Progress, playing and paused events refresh pendingDialog's info, but only
 * while that dialog exists and is showing. Buffer progress and errors are ignored.
 */
package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.helper.PlaybackHub;

class PlayerEventListener implements PlaybackHub.PlaybackListener {
    final MainActivity activity;

    PlayerEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(AVObject music, int total) {
        // A progress report whose total is 0 or less causes no refresh.
        if (total > 0 && this.activity.pendingDialog != null && this.activity.pendingDialog.isShowing()) {
            this.activity.pendingDialog.refreshInfo();
        }
    }

    @Override
    public void onBufferProgress(int progress) {
    }

    @Override
    public void onPlaying() {
        this.activity.updateMusicAnimation();
        if (this.activity.pendingDialog != null && this.activity.pendingDialog.isShowing()) {
            this.activity.pendingDialog.refreshInfo();
        }
    }

    @Override
    public void onPaused() {
        this.activity.updateMusicAnimation();
        if (this.activity.pendingDialog != null && this.activity.pendingDialog.isShowing()) {
            this.activity.pendingDialog.refreshInfo();
        }
    }

    @Override
    public void onStopped() {
        // Stopping only updates the animation; the dialog is not refreshed here.
        this.activity.updateMusicAnimation();
    }

    @Override
    public void onError(AVObject music, String error) {
    }
}
