/*
 * With no current song, the button starts CurrentSongManager's default playback. Otherwise it
 * calls PlaybackHub.stopRemotePlayback and leaves the dialog's labels for refreshInfo to update.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.model.CurrentSongManager;

class PreviousClickListener implements View.OnClickListener {
    final MusicPlayerDialog dialog;

    PreviousClickListener(MusicPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (CurrentSongManager.getInstance().getCurrentSong() == null) {
            CurrentSongManager.getInstance().playDefault();
        } else {
            PlaybackHub.getInstance().stopRemotePlayback();
        }

    }
}
