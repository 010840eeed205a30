/*
 * Handles text-to-speech engine startup: it switches TTS off in preferences when the activity has
 * no engine, else sets UK or US English.
 */
package com.torvimex.genglish;

import android.speech.tts.TextToSpeech;

import com.torvimex.genglish.main.Preferences;

import java.util.Locale;

final class TtsInitListener implements TextToSpeech.OnInitListener {

	final BaseActivity activity;
	
	TtsInitListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInit(int status) {
		// The status code passed in is not consulted.
		if (activity.tts == null) {
			Preferences.getInstance(activity).setTtsOnOff(false);
		} else {
			// A true isTtsUsuk preference picks UK English; false picks US.
			activity.tts.setLanguage(
				Preferences.getInstance(
						activity.getApplicationContext()).isTtsUsuk() ? 
								Locale.UK : Locale.US);
		}
	}
}
