package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.helper.PlaybackHub;

/**
 * Route the screen's "previous" affordance into the shared playback controller.
 */
class MusicPreviousClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final MusicActivity activity;

    /**
     * Store the owner MusicActivity for later use.
     */
    MusicPreviousClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegate to the shared playback controller.
     */
    @Override
    public void onClick(View v) {
        PlaybackHub.getInstance().stopRemotePlayback();
    }
}
