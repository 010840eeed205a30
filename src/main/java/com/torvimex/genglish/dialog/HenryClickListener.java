/*
 * Tapping the second avatar makes "henry" the active voice, which speaks a greeting, then confirms
 * the choice with a toast.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class HenryClickListener implements View.OnClickListener {
    final VoicePickerDialog owner;

    HenryClickListener(VoicePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectVoice("henry");
        owner.showToast("已选中 亨利");
    }
}
