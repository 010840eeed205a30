/*
 * Long-press handler on MusicActivity that depends on CurrentSongManager's playMode. Outside mode
 * 1 it calls toggleShuffle; in mode 1 it opens a HotMusicDialog.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.dialog.HotMusicDialog;
import com.torvimex.genglish.model.CurrentSongManager;

class PlayLongClickListener implements View.OnLongClickListener {
    final MusicActivity activity;

    PlayLongClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (CurrentSongManager.getInstance().playMode != 1) {
            CurrentSongManager.getInstance().toggleShuffle();
        } else {
            // sharePopup is also filled by ShuffleClickListener, so whichever handler runs first
            // creates the dialog and both reuse it.
            if (this.activity.sharePopup == null) {
                this.activity.sharePopup = new HotMusicDialog(this.activity);
            }
            if (!this.activity.sharePopup.isShowing()) {
                this.activity.sharePopup.show();
                this.activity.sharePopup.refreshAdapter();
            }
        }
        return true;
    }
}
