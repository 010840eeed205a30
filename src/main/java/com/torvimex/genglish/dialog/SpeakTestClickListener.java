/*
 * The speak-test button only shows a hint toast, because voices are auditioned by tapping an
 * avatar.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class SpeakTestClickListener implements View.OnClickListener {
    final VoicePickerDialog owner;

    SpeakTestClickListener(VoicePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showToast("点击头像选择你喜欢的声音");
    }
}
