/*
 * Once the TTS engine finishes initializing, this applies the stored speech settings to
 * service.tts: the UK or US locale chosen by the isTtsUsuk preference, and the stored speech rate.
 */
package com.torvimex.genglish.widget;

import android.speech.tts.TextToSpeech;

import com.torvimex.genglish.main.Preferences;

import java.util.Locale;

/**
 * 初始化TTS服务
 *
 */
final class TtsInitListener implements TextToSpeech.OnInitListener {

	final WidgetService service;

	TtsInitListener(final WidgetService s) {
		this.service = s;
	}

	@Override
	public final void onInit(final int status) {
		if (service.tts != null) {
			//设置语言
			service.tts.setLanguage(
					Preferences.getInstance(service.getApplicationContext()).isTtsUsuk() ?
							Locale.UK : Locale.US);
			//设置语速
			service.tts.setSpeechRate(
					Preferences.getInstance(service.getApplicationContext()).getTtsRate());
		}
	}
}
