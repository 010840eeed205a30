package com.torvimex.genglish.ui;

import com.torvimex.genglish.helper.PlaybackHub;

import java.util.TimerTask;

/**
 * Poll the service's media player once per scheduled tick and, when a player is attached, publish its
 * current position through {@link com.torvimex.genglish.helper.PlaybackHub#notifyBufferProgress(int)}.
 *
 * @note If {@code service.player} is null, the tick is a no-op.
 */
class MusicProgressTimerTask extends TimerTask {

    /** Reference to the owning service. */
    final MusicService service;

    /**
     * Bind the timer task to the outer {@link MusicService} so it can access the mutable {@code player} reference.
     */
    MusicProgressTimerTask(MusicService service) {
        // TimerTask.run executes on the Timer's own thread, not the UI thread, so this task must
        // not touch views.
        this.service = service;
    }

    /**
     * Emit one progress event when a player instance currently exists.
     */
    @Override
    public void run() {
        // Ticks with no player attached publish nothing, so progress simply stops between songs.
        if(service.player != null) {
            PlaybackHub.getInstance().notifyBufferProgress(service.player.getCurrentPosition());
        }
    }
}
