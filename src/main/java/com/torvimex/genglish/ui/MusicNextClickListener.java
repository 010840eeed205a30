package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.helper.PlaybackHub;

/**
 * Route the screen's "next" affordance into the shared playback controller.
 */
class MusicNextClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final MusicActivity activity;

    /**
     * Store the owner MusicActivity for later use.
     */
    MusicNextClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegate to the shared playback controller.
     */
    @Override
    public void onClick(View v) {
        PlaybackHub.getInstance().toggleRemotePlayback();
    }
}
