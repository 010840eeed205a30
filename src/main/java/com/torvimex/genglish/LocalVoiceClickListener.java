/*
 * Turns the local voice on by setting the TTS on/off preference to true, then shows a toast and
 * refreshes the voice labels on the settings screen.
 */
package com.torvimex.genglish;

import android.view.View;

import com.torvimex.genglish.main.Preferences;

final class LocalVoiceClickListener implements View.OnClickListener {

	final SetActivity activity;

	LocalVoiceClickListener(SetActivity setActivity) {
		activity = setActivity;
	}

	@Override
	public void onClick(View v) {
        Preferences.getInstance(activity.getApplicationContext()).setTtsOnOff(true);
        activity.showToast("本地语音开启");
        activity.showVoiceLabels();
    }
}
