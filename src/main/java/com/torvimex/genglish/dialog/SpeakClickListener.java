/*
 * Starts speech synthesis of the challenge text unless a recording or local playback is active. It
 * first moves the dialog from idle to synthesizing, so SpeakListener can report the later states.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

import com.torvimex.genglish.helper.SpeechManager;

class SpeakClickListener implements View.OnClickListener {
    final ChallengeDialog owner;

    SpeakClickListener(ChallengeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.recorder == null && owner.player == null) {
            String text = owner.stateToText(owner.playState);
            // -1: idle, 0: synthesizing
            if (owner.playState == -1) {
                owner.updateTips("合成中");
                owner.playState = 0;
            }

            SpeechManager.getInstance().speakObject(owner.challenge, text, new SpeakListener(this));
        }
    }
}
