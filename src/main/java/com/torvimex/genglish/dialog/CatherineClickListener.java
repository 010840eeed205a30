/*
 * Tapping the first avatar makes "catherine" the active voice, which speaks a greeting, then
 * confirms the choice with a toast.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class CatherineClickListener implements View.OnClickListener {
    final VoicePickerDialog owner;

    CatherineClickListener(VoicePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectVoice("catherine");
        owner.showToast("已选中 凯瑟琳");
    }
}
