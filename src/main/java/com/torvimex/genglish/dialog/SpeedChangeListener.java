/*
 * Applies every seek bar progress value straight to SpeechManager through the dialog's setSpeed,
 * whether the user moved it or not. Touch start and stop are ignored.
 */
package com.torvimex.genglish.dialog;

import android.widget.SeekBar;

class SpeedChangeListener implements SeekBar.OnSeekBarChangeListener {
    final VoicePickerDialog owner;

    SpeedChangeListener(VoicePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        owner.setSpeed(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
