/*
 * Turns the network voice on by setting the TTS on/off preference to false, then shows a toast and
 * refreshes the voice labels, mirroring the local voice listener.
 */
package com.torvimex.genglish;

import android.view.View;

import com.torvimex.genglish.main.Preferences;

final class NetworkVoiceClickListener implements View.OnClickListener {

	final SetActivity activity;

	NetworkVoiceClickListener(SetActivity setActivity) {
		activity = setActivity;
	}

	@Override
	public void onClick(View v) {
        Preferences.getInstance(activity.getApplicationContext()).setTtsOnOff(false);
        activity.showToast("网络语音开启");
        activity.showVoiceLabels();
    }
}
