package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.dialog.LocalMusicDialog;

/**
 * Show the music list popup and hint that a long press plays all songs in order.
 */
class MusicPlayAllClickListener implements View.OnClickListener {

    /** MusicActivity receiving this listener's playback-related callback. */
    final MusicActivity activity;

    /**
     * Store the owner MusicActivity for later use.
     */
    MusicPlayAllClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Create the popup on first use, show and refresh it if hidden, then show the long-press hint.
     */
    @Override
    public void onClick(View v) {
        // The popup is created once and kept on the activity, so later taps reuse the same dialog.
        if (activity.playlistPopup == null) {
            activity.playlistPopup= new LocalMusicDialog(activity);
        }
        if (!activity.playlistPopup.isShowing()){
            activity.playlistPopup.show();
            // Refresh runs only when the popup goes from hidden to shown, after show() has been
            // called.
            activity.playlistPopup.refreshAdapter();
        }
        // The hint appears on every tap, even when the popup was already open.
        activity.showTitleOnUiThread("长按直接顺序播放所有歌曲");
    }
}
