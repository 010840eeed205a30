/*
 * Saves the speech rate from the seek bar only when the user lets go, then applies the settings
 * and speaks the sample; changes during dragging are ignored.
 */
package com.torvimex.genglish;

import android.widget.SeekBar;

import com.torvimex.genglish.main.Preferences;

final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SetActivity activity;

    SpeedSeekBarListener(SetActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Preferences pref = Preferences.getInstance(activity.getApplicationContext());
        // Progress is divided by 50, so 25 gives 0.5, 50 gives 1.0 and 100 gives 2.0.
        pref.setTtsRate((1.0F * seekBar.getProgress()) / 50);
        activity.applySettings();
        activity.speakContent();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
    }
}
