package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.model.CurrentSongManager;

/**
 * Resume or toggle playback from the owning {@link MusicActivity}.
 *
 * <p>
 * If no current song exists yet, the fallback path triggers {@code CurrentSongManager.playDefault()} so tapping
 * play still has a meaningful result.
 */
class MusicPlayPauseClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final MusicActivity activity;

    /**
     * Store the owner MusicActivity for later use.
     */
    MusicPlayPauseClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Start the first selection when nothing is loaded yet, otherwise toggle playback through the shared controller.
     */
    @Override
    public void onClick(View v) {
        // With nothing loaded, the first tap starts the first song instead of toggling, so play
        // always has a visible effect.
        if (CurrentSongManager.getInstance().getCurrentSong() == null) {
            CurrentSongManager.getInstance().playDefault();
        } else {
            PlaybackHub.getInstance().togglePlayback();
        }
    }
}
