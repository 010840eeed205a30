// Stands in for iFlytek's older com.iflytek.speech.SynthesizerPlayerListener: the player's callbacks, on the main thread.
package com.iflytek.speech;

public interface SynthesizerPlayerListener {
    void onBufferPercent(int percent, int beginPos, int endPos);

    void onPlayBegin();

    void onPlayPaused();

    void onPlayPercent(int percent, int beginPos, int endPos);

    void onPlayResumed();

    void onEnd(SpeechError error);
}
