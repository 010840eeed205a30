/*
 * When the recording finishes, releases the dialog's MediaPlayer, nulls the shared field so
 * PlayClickListener's next tap starts fresh, and restores the play icon.
 */
package com.torvimex.genglish.dialog;

import android.media.MediaPlayer;

import com.torvimex.genglish.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayClickListener owner;

    PlaybackCompletionListener(PlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        owner.owner.player.stop();
        owner.owner.player.release();
        owner.owner.player = null;
        owner.owner.playLocalView.setImageResource(R.mipmap.mv_play_button);
    }
}
