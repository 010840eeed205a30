/*
 * Switches speech to local mode by turning the UsUk flag off and the Boy flag on, then applies the
 * settings and speaks the sample content.
 */
package com.torvimex.genglish;

import android.view.View;

import com.torvimex.genglish.main.Preferences;

final class LocalModeClickListener implements View.OnClickListener {

    final SetActivity activity;

    LocalModeClickListener(SetActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public void onClick(View v) {
        Preferences.getInstance(activity.getApplicationContext()).setTtsUsuk(false);
        Preferences.getInstance(activity.getApplicationContext()).setTtsBoy(true);
        // applySettings runs before speakContent so the sample uses the new preferences.
        activity.applySettings();
        activity.speakContent();
    }
}
