/*
 * With no current song, the button starts CurrentSongManager's default playback. Otherwise it
 * calls PlaybackHub.toggleRemotePlayback and leaves the dialog's labels unchanged.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.model.CurrentSongManager;

class NextClickListener implements View.OnClickListener {
    final MusicPlayerDialog dialog;

    NextClickListener(MusicPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (CurrentSongManager.getInstance().getCurrentSong() == null) {
            CurrentSongManager.getInstance().playDefault();
        } else {
            PlaybackHub.getInstance().toggleRemotePlayback();
        }

    }
}
