package com.torvimex.genglish.ui;

import android.media.MediaPlayer;

import com.torvimex.genglish.helper.PlaybackHub;

/**
 * Bridges the platform "playback finished" signal into the teardown path of {@link MusicService}.
 *
 * <p>
 * It stops the progress timer, emits a playback-stopped notification through
 * {@link PlaybackHub#notifyStopped()}, and then releases the current {@code MediaPlayer}.
 */
class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    /** Reference to the owning service. */
    final MusicService service;

    /**
     * Store the owning `MusicService` for later use.
     */
    MusicCompletionListener(MusicService service) {
        this.service = service;
    }

    /**
     * Stop timer-based progress reporting, broadcast the stopped-state notification, and release the current player.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The timer is stopped first so no further tick polls the player while it is being
        // released.
        service.stopTimer();
        // The stopped notice goes out before release, while the service still holds the finished
        // player.
        PlaybackHub.getInstance().notifyStopped();
        service.releasePlayer();
    }
}
