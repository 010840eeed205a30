/*
 * Binds the settings screen's six buttons to one click handler and keeps the text size, image flag
 * and light mode read from Preferences at construction. Each toggle writes its new value back to
 * Preferences; light mode and text size are also pushed to ObserverRegistry, while the image flag
 * is only stored. About, feedback and fan buttons hand off to other screens or helpers.
 */
package com.torvimex.genglish.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvimex.genglish.AboutActivity;
import com.torvimex.genglish.BaseActivity;
import com.torvimex.genglish.R;
import com.torvimex.genglish.auth.ObserverRegistry;
import com.tencent.mm.sdk.openapi.WebChatHelper;

public final class SettingsPanel implements View.OnClickListener {
	/**
	 * Holds the text-size direction: true steps up by 2, false steps down by 2.
	 */
	private boolean ttsBoyFlag = true;

	boolean imageEnabledFlag = false;
	private Activity activity;
	private TextView ttsButton;
	private TextView textSizeButton;
	private Preferences preferences;
	private int textSize;
	private boolean imageEnabled;
	private boolean lightMode;

	public SettingsPanel(Activity a) {
		activity = a;
		// textSizeButton is bound to setting_btn_light; its label follows lightMode.
		textSizeButton = (TextView) activity.findViewById(R.id.setting_btn_light);
		textSizeButton.setOnClickListener(this);
		// ttsButton's label follows imageEnabled rather than any TTS preference.
		ttsButton = (TextView) activity.findViewById(R.id.setting_btn_tts);
		ttsButton.setOnClickListener(this);
		activity.findViewById(R.id.setting_btn_fanus).setOnClickListener(this);
		activity.findViewById(R.id.setting_btn_about).setOnClickListener(this);
		activity.findViewById(R.id.setting_btn_feedback).setOnClickListener(this);
		activity.findViewById(R.id.setting_btn_textsize).setOnClickListener(this);

		preferences = Preferences.getInstance(a);
		textSize = preferences.getTextSize();
		imageEnabled = preferences.isImageSet();
		lightMode = preferences.isLight();
		textSizeButton.setText(lightMode ? R.string.setting_night : R.string.setting_morning);
		ttsButton.setText(imageEnabled ? R.string.setting_tts_off : R.string.setting_tts_on);
	}

	public final boolean isImageEnabled() {
		return this.imageEnabled;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_btn_about:
			activity.startActivity(new Intent(activity, AboutActivity.class));
			break;
		case R.id.setting_btn_feedback:
			UmengHelper.openFeedback((Context) activity);
			break;
		case R.id.setting_btn_fanus:
			(WebChatHelper.getInstance(activity)).fanUs();
			break;
		case R.id.setting_btn_light:
			lightMode = !lightMode;
			(ObserverRegistry.getInstance()).notifyToggled(lightMode);
			preferences.setLight(lightMode);
			textSizeButton.setText(lightMode ? R.string.setting_night : R.string.setting_morning);
			break;
		case R.id.setting_btn_tts:
			imageEnabled = !imageEnabled;
			preferences.setImageSet(imageEnabled);
			ttsButton.setText(imageEnabled ? R.string.setting_tts_off : R.string.setting_tts_on);
			((BaseActivity) activity).showToast("设置成功,滑动下一页生效");
			break;
		case R.id.setting_btn_textsize:
			// Going up from 30: 32, then 32 > 30 turns the direction down and sets 30, then 28
			// down to 12 and 10, then 10 < 12 turns it up and sets 12, so sizes range from 10 to
			// 32.
			if (ttsBoyFlag) {
				if (textSize > 30) {
					ttsBoyFlag = false;
					textSize = 30;
				} else {
					textSize += 2;
				}
			} else {
				if (textSize < 12) {
					ttsBoyFlag = true;
					textSize = 12;
				} else {
					textSize -= 2;
				}
			}
			(ObserverRegistry.getInstance()).notifyChanged(textSize);
			preferences.setTextSize(textSize);
			break;
		}
	}

}
