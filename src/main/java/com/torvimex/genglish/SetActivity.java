/*
 * Opens a voice settings screen for a text passed in as the "content" extra. onCreate shows that
 * text, labels the two voice buttons, sets the speech-rate bar from Preferences and attaches
 * listeners for local and network playback, voice choice and rate changes.
 */
package com.torvimex.genglish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvimex.genglish.main.Preferences;

public class SetActivity extends BaseActivity {

	private SeekBar seekBar;

	private TextView textView;

	String content;

	/**
	 * Helper method to help start setting activity.
	 */
	public static void launch(Context context, String content) {
		Intent intent = new Intent();
		intent.setClass(context, SetActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// May be null, and onCreate then keeps the layout's default text.
		intent.putExtra("content", content);
		context.startActivity(intent);
	}

	/**
	 * 初始化声音显示
	 */
	final void showVoiceLabels() {
		Preferences prefs = Preferences.getInstance(getApplicationContext());
		// The same two views are labelled by accent when local speech is on, otherwise by voice
		// gender.
		if (prefs.isTtsOnOff()) {
			((TextView) findViewById(R.id.voice_male)).setText("美式");
			((TextView) findViewById(R.id.voice_female)).setText("英式");
		} else {
			((TextView) findViewById(R.id.voice_male)).setText("男声");
			((TextView) findViewById(R.id.voice_female)).setText("女声");
		}// if
	}

	final void speakContent() {
		// Speaks the displayed text rather than the raw extra, so HTML markup is never read aloud.
		speak(textView.getText().toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_set_voice);
		initSpeech();

		Intent data = getIntent();
		content = data.getStringExtra("content");

		textView = (TextView) findViewById(R.id.speech_content);
		showVoiceLabels();
		findViewById(R.id.speech_pause).setOnClickListener(
				new LocalVoiceClickListener(this));
		findViewById(R.id.speech_play).setOnClickListener(
				new NetworkVoiceClickListener(this));

		if (content != null) {
			// fromHtml strips the markup, and + "" flattens the Spanned result into a plain
			// String.
			textView.setText(Html.fromHtml(content) + "");
		} else {
			textView.setText(textView.getText().toString() + "");
		}

		seekBar = (SeekBar) findViewById(R.id.speech_rate_bar);
		// The stored rate is scaled by 50 for the bar, e.g. rate 1.0 gives progress 50 and 1.5
		// gives 75.
		seekBar.setProgress((int) (Preferences
				.getInstance(getApplicationContext()).getTtsRate() * 50f));
		seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
		// Only the button for the stored voice is made focusable: female when isTtsBoy is false,
		// male otherwise.
		if (!Preferences.getInstance(getApplicationContext()).isTtsBoy()) {
			findViewById(R.id.voice_female).setFocusable(true);
		} else {
			findViewById(R.id.voice_male).setFocusable(true);
		}
		findViewById(R.id.voice_male).setOnClickListener(
				new LocalModeClickListener(this));
		findViewById(R.id.voice_female).setOnClickListener(
				new OnlineModeClickListener(this));
	}// onCreate
}
