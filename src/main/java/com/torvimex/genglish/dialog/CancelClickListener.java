/*
 * Restores the voice and speed captured when the picker opened by re-applying both through the
 * owning dialog's setters.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final VoicePickerDialog owner;

    CancelClickListener(VoicePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectVoice(owner.voiceName);
        owner.setSpeed(owner.speed);
    }
}
