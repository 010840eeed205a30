/*
 * Receives the synthesis callbacks started by one SentenceSpeakClickListener tap and shows them on
 * that row's speakView label: a buffering percentage, then "暂停" while speaking or resumed, "播放"
 * when paused, and "朗读" again on completion. A failed run shows its error as a toast.
 */
package com.torvimex.genglish.adapter;

import android.os.Bundle;
import android.widget.Toast;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.helper.SpeechManager;

class SentenceSpeechListener implements SynthesizerListener {

    SentenceSpeechListener(SentenceSpeakClickListener owner) {
        this.owner = owner;
    }
    final SentenceSpeakClickListener owner;

    @Override
    public void onBufferProgress(int arg0, int arg1, int arg2, String arg3) {
        // Buffer progress is shown only while SpeechManager reports no speaking, so it doesn't
        // overwrite "暂停". arg0 is printed as a percentage, so 45 gives "合成45%".
        if (!SpeechManager.getInstance().isSpeaking()) {
            owner.holder.speakView.setText("合成" + arg0 + "%");
        }
    }

    @Override
    public void onCompleted(SpeechError error) {
        // The label is reset before the error check, so it returns to "朗读" on failure and on
        // success.
        owner.holder.speakView.setText("朗读");
        if (error != null) {
            Toast.makeText(EnglishApplication.appContext,
                    error.toString(), Toast.LENGTH_SHORT).show();
        } else {
            // the hint is only shown a limited number of times
            if (owner.adapter.layoutType > 0) {
                // layoutType counts down the remaining hints: starting from 1, the hint appears
                // after one clean reading and never again.
                owner.adapter.layoutType--;
                Toast.makeText(EnglishApplication.appContext,
                        "长按朗读进入语音设置", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
    }

    @Override
    public void onSpeakBegin() {
        owner.holder.speakView.setText("暂停");
    }

    @Override
    public void onSpeakPaused() {
        owner.holder.speakView.setText("播放");
    }

    @Override
    public void onSpeakProgress(int arg0, int arg1, int arg2) {
    }

    @Override
    public void onSpeakResumed() {
        owner.holder.speakView.setText("暂停");
    }
}
