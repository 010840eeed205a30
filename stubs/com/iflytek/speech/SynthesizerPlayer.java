// Stands in for iFlytek's older speech player: plays the text through the com.iflytek.cloud stand-in (Android's TextToSpeech).
package com.iflytek.speech;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class SynthesizerPlayer {
    private final SpeechSynthesizer synthesizer;

    private SynthesizerPlayer(Context context) {
        synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
    }

    /** params ("appid=...") name the account of the cloud service, which isn't used here. */
    public static SynthesizerPlayer createSynthesizerPlayer(Context context, String params) {
        return new SynthesizerPlayer(context);
    }

    public void setSpeed(int speed) {
        synthesizer.setParameter(SpeechConstant.SPEED, "" + speed);
    }

    public void setVoiceName(String voiceName) {
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
    }

    public void cancel() {
        synthesizer.stopSpeaking();
    }

    /**
     * The params argument is ignored in this stub, unlike the SDK's player, which takes settings
     * from it.
     */
    public void playText(String text, String params, final SynthesizerPlayerListener listener) {
        synthesizer.startSpeaking(text, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                listener.onPlayBegin();
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                listener.onBufferPercent(percent, beginPos, endPos);
            }

            @Override
            public void onSpeakPaused() {
                listener.onPlayPaused();
            }

            @Override
            public void onSpeakResumed() {
                listener.onPlayResumed();
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                listener.onPlayPercent(percent, beginPos, endPos);
            }

            @Override
            public void onCompleted(com.iflytek.cloud.SpeechError error) {
                listener.onEnd(error == null ? null : new SpeechError(error.getErrorCode(), error.getErrorDescription()));
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }
}
