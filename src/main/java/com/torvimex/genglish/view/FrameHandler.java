/*
 * Handler that drives PlayImageView's frame loop by sending message 0 back to itself.
 */
package com.torvimex.genglish.view;

import android.os.Handler;
import android.os.Message;

/**
 * Plays PlayImageView's voice animation: message 0 shows the next frame and queues itself again
 * 300 ms later, until setStatus(false) removes it.
 */
class FrameHandler extends Handler {
    final PlayImageView view;

    /**
     * The no-argument Handler constructor ties it to the looper of the creating thread, so frames
     * are set on that thread.
     */
    FrameHandler(PlayImageView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // The index wraps around: with three frames, index 2 steps to 0.
            view.frameIndex = (view.frameIndex + 1) % view.frameResIds.length;
            view.setImageResource(view.frameResIds[view.frameIndex]);
            sendEmptyMessageDelayed(0, 300);
        }
    }
}
