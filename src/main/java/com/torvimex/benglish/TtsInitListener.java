package com.torvimex.benglish;

import android.speech.tts.TextToSpeech;

import com.torvimex.genglish.main.Preferences;

import java.util.Locale;

/**
 * Sets the spoken language once the system engine is ready; with no engine, speech through it is
 * turned off in the preferences.
 */
final class TtsInitListener implements TextToSpeech.OnInitListener {

	final BaseActivity activity;

	TtsInitListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInit(int status) {
		if (activity.tts == null) {
			Preferences.getInstance(activity).setTtsOnOff(false);
		} else {
			activity.tts.setLanguage(Preferences.getInstance(activity.getApplicationContext()).isTtsUsuk()
					? Locale.UK : Locale.US);
		}
	}
}
