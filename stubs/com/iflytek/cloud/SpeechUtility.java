// Stands in for iFlytek's SpeechUtility: signs the app in to iFlytek's cloud with its appid, which speaking here doesn't need.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
