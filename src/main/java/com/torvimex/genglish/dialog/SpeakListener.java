/*
 * Mirrors synthesizer callbacks into the ChallengeDialog's playState and tip text. The state is 1
 * while playing or resumed, 2 when paused and back to -1 when done, and the final tip tells
 * success from failure. Buffer, progress and event callbacks are ignored.
 */
package com.torvimex.genglish.dialog;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class SpeakListener implements SynthesizerListener {
    final SpeakClickListener owner;

    SpeakListener(SpeakClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSpeakBegin() {
        owner.owner.playState = 1;
        owner.owner.updateTips("播放中");
    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {
    }

    @Override
    public void onSpeakPaused() {
        owner.owner.playState = 2;
        owner.owner.updateTips("暂停中");
    }

    @Override
    public void onSpeakResumed() {
        owner.owner.playState = 1;
        owner.owner.updateTips("播放中");
    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {
    }

    @Override
    public void onCompleted(SpeechError error) {
        // playState is reset to -1 in both outcomes, so the next SpeakClickListener tap is treated
        // as idle.
        owner.owner.playState = -1;
        if (error != null) {
            owner.owner.updateTips("播放失败");
        } else {
            owner.owner.updateTips("播放完毕");
        }

    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
    }
}
