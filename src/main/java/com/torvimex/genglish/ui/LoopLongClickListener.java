/*
 * Long-press handler on MusicActivity whose effect depends on CurrentSongManager's playMode.
 * Outside mode 2 it calls toggleLoop; in mode 2 it opens a LocalMusicDialog, created on first use
 * and kept in playlistPopup.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.dialog.LocalMusicDialog;
import com.torvimex.genglish.model.CurrentSongManager;

class LoopLongClickListener implements View.OnLongClickListener {
    final MusicActivity activity;

    LoopLongClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (CurrentSongManager.getInstance().playMode != 2) {
            CurrentSongManager.getInstance().toggleLoop();
        } else {
            if (this.activity.playlistPopup == null) {
                this.activity.playlistPopup = new LocalMusicDialog(this.activity);
            }
            // Shows the dialog only if it is not already showing, and refreshes its adapter after
            // show.
            if (!this.activity.playlistPopup.isShowing()) {
                this.activity.playlistPopup.show();
                this.activity.playlistPopup.refreshAdapter();
            }
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
