package com.torvimex.genglish.ui;

import android.os.Handler;
import android.os.Message;

import com.torvimex.genglish.R;

/**
 * Restore the primary play-button artwork back to its idle resource.
 */
class PlayButtonResetHandler extends Handler {

    /** Reference to the owning activity surface. */
    final MusicActivity activity;

    /**
     * Store the owner for later use.
     */
    PlayButtonResetHandler(MusicActivity activity) {
        // Built with the creating thread's Looper, so it must be created on the main thread to
        // change the button image.
        this.activity = activity;
    }

    /**
     * Swap the button back to the play artwork.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any message resets the button; its what and payload are ignored.
        activity.playButton.setImageResource(R.mipmap.mv_play_button);
    }
}
