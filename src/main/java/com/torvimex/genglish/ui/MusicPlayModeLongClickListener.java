package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.dialog.FavoritesDialog;
import com.torvimex.genglish.model.CurrentSongManager;

/**
 * Switch the play mode on long press, or open the collection dialog when the play mode is 4.
 */
class MusicPlayModeLongClickListener implements View.OnLongClickListener {

    /** Reference to the owning activity surface. */
    final MusicActivity activity;

    /**
     * Store the owner for later use.
     */
    MusicPlayModeLongClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Either switch the global play mode or show the collection dialog, depending on the current mode.
     */
    @Override
    public boolean onLongClick(View v) {
        // In mode 4 a long press never changes the mode from here; it opens the favorites dialog
        // instead.
        if (CurrentSongManager.getInstance().playMode != 4) {
            CurrentSongManager.getInstance().switchPlayMode();
        } else {
            activity.sortPopup = new FavoritesDialog(activity);
            activity.sortPopup.show();
        }
        // True consumes the long press, so no click follows it.
        return true;
    }
}
