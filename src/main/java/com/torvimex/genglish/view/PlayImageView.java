/*
 * Shows an idle voice icon, or hands frame changes to its handler while playing. Starting posts
 * message 0 after a 300 ms delay, and stopping cancels any pending message 0 before restoring the
 * idle image.
 */
package com.torvimex.genglish.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torvimex.genglish.R;

public class PlayImageView extends ImageView {
    Handler handler = new FrameHandler(this);
    int idleResId = R.mipmap.ani_voice;
    int frameIndex = 0;
    int[] frameResIds = {
            R.mipmap.anivoice1,
            R.mipmap.anivoice2,
            R.mipmap.anivoice3};

    public PlayImageView(Context context) {
        super(context);
    }

    public PlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(boolean playing) {
        if (playing) {
            // Each call with true queues another delayed message.
            handler.sendEmptyMessageDelayed(0, 300);
        } else {
            handler.removeMessages(0);
            setImageResource(idleResId);
        }
    }

}
