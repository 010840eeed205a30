// Stands in for iFlytek's older com.iflytek.speech.SpeechError: why playing a text failed.
package com.iflytek.speech;

public class SpeechError {
    private final int code;
    private final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return description + "(" + code + ")";
    }
}
