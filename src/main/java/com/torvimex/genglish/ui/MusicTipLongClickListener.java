package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.dialog.ConfirmDialog;

/**
 * Show a confirmation-only hint explaining that tapping the random-listen entry plays music from the music hall at random.
 */
class MusicTipLongClickListener implements View.OnLongClickListener {

    /** Reference to the owning activity surface. */
    final MusicActivity activity;

    /**
     * Store the owner for later use.
     */
    MusicTipLongClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Build a confirm-only dialog with the hint text.
     */
    @Override
    public boolean onLongClick(View v) {
        // No callback is given, so dismissing the dialog only closes it and triggers nothing else.
        new ConfirmDialog(activity, null)
                .setConfirmText("我知道了")
                .hideCancel()
                .setMessage("点击随便听听直接随机播放音乐馆里面的音乐。").show();
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
