package com.torvimex.genglish.dialog;

import android.view.View;

class VimaryClickListener implements View.OnClickListener {
    final VoicePickerDialog owner;

    VimaryClickListener(VoicePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectVoice("vimary");
        owner.showToast("已选中 玛丽");
    }
}
