// Stands in for iFlytek's com.iflytek.cloud.SpeechError: why a synthesis failed.
package com.iflytek.cloud;

public class SpeechError {
    private final int code;
    private final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description + "(" + code + ")";
    }
}
