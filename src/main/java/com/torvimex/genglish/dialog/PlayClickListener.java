/*
 * Toggles local playback of the recorded challenge audio. A tap starts a new MediaPlayer on the
 * record file, and a tap while one exists stops and releases it. The owning ChallengeDialog's
 * player field is the shared state, and PlaybackCompletionListener clears it when playback ends by
 * itself.
 */
package com.torvimex.genglish.dialog;

import android.media.MediaPlayer;
import android.view.View;

import com.torvimex.genglish.R;

import java.io.IOException;

class PlayClickListener implements View.OnClickListener {
    final ChallengeDialog owner;

    PlayClickListener(ChallengeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Playback is refused while recording or while SpeakListener has marked synthesized speech
        // as playing (state 1).
        if (owner.recorder == null && owner.playState != 1) {
            owner.prepareRecordFile();
            // Only a non-empty record file is played.
            if (!owner.checkRecordFile(true) && owner.recordFile.length() > 0L) {
                if (owner.player == null) {
                    owner.player = new MediaPlayer();

                    try {
                        owner.player.setDataSource(owner.recordFile.getAbsolutePath());
                        owner.player.prepare();
                        owner.player.setOnCompletionListener(new PlaybackCompletionListener(this));
                        owner.playLocalView.setImageResource(R.mipmap.mv_stop_button);
                        owner.player.start();
                    } catch (IOException e) {
                        // A failed setDataSource or prepare happens before the icon changes, so
                        // the play icon stays and clearing player lets the next tap retry.
                        owner.player = null;
                    }

                } else {
                    owner.playLocalView.setImageResource(R.mipmap.mv_play_button);
                    owner.player.stop();
                    owner.player.release();
                    owner.player = null;
                }
            }

        }
    }
}
