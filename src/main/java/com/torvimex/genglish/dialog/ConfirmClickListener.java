/*
 * Closes the voice picker and reports the voice SpeechManager now holds, which may differ from the
 * one captured when the dialog opened.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

import com.torvimex.genglish.helper.SpeechManager;

class ConfirmClickListener implements View.OnClickListener {
    final VoicePickerDialog owner;

    ConfirmClickListener(VoicePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        String name = SpeechManager.getInstance().getVoiceName();
        owner.nameView.setText("设置成功，" + name + "将成为你的小伙伴");
    }
}
