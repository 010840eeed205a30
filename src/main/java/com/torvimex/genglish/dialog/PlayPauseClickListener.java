/*
 * Toggles playback from the player dialog. With no current song it starts the default song;
 * otherwise it pauses or resumes through PlaybackHub and sets the button label to match the new
 * state.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.model.CurrentSongManager;

class PlayPauseClickListener implements View.OnClickListener {
    final MusicPlayerDialog dialog;

    PlayPauseClickListener(MusicPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (CurrentSongManager.getInstance().getCurrentSong() == null) {
            // This path leaves the label unchanged; it is only updated when something calls
            // refreshInfo.
            CurrentSongManager.getInstance().playDefault();
        } else {
            if (PlaybackHub.getInstance().isPlaying()) {
                PlaybackHub.getInstance().pause();
                dialog.playButton.setText("播放");
            } else {
                PlaybackHub.getInstance().play();
                dialog.playButton.setText("暂停");
            }
        }
    }
}
