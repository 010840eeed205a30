/*
 * Switches speech to online mode, the reverse of the local mode listener: UsUk on, Boy off, then
 * the settings are applied and the sample content is spoken again.
 */
package com.torvimex.genglish;

import android.view.View;

import com.torvimex.genglish.main.Preferences;

final class OnlineModeClickListener implements View.OnClickListener {

	final SetActivity activity;

	OnlineModeClickListener(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public void onClick(View v) {
        Preferences.getInstance(activity.getApplicationContext()).setTtsUsuk(true);
        Preferences.getInstance(activity.getApplicationContext()).setTtsBoy(false);
        activity.applySettings();
        activity.speakContent();
    }
}
