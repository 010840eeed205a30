package com.torvimex.genglish.ui;

import android.os.Handler;
import android.os.Message;

import com.torvimex.genglish.helper.FormatUtils;

/**
 * Apply a playback progress event to the seek-bar and time label; the position arrives in {@code Message.what}.
 */
class MusicProgressHandler extends Handler {

    /** Reference to the owning activity surface. */
    final MusicActivity activity;

    /**
     * Store the owner activity for later use.
     */
    MusicProgressHandler(MusicActivity activity) {
        // A no-argument Handler binds to the Looper of the creating thread, so this must be built
        // on the main thread to touch views.
        this.activity = activity;
    }

    /**
     * Refresh the visible timestamp and mirror the same value in the seek-bar.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The same integer drives both the label text and the seek-bar progress, so they stay in
        // step.
        int i = msg.what;
        activity.timeStart.setText(FormatUtils.formatMinutes(i));
        activity.timeSeekBar.setProgress(i);
    }
}
