/*
 * Builds a fresh VoicePickerDialog for DetailActivity and shows it on each click; no instance is
 * kept between clicks.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.dialog.VoicePickerDialog;

class OpenDialogListener implements View.OnClickListener {
    final DetailActivity activity;

    OpenDialogListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new VoicePickerDialog(this.activity).show();
    }
}
