/*
 * Handles DetailActivity's read button and passes the button's current label to speakSentence.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.helper.SpeechManager;

class ReadAloudClickListener implements View.OnClickListener {
    final DetailActivity activity;

    ReadAloudClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentText stores the voice name last used. When SpeechManager's voice differs from it,
        // the label resets to the read label so that speech starts over with the new voice.
        String tag = SpeechManager.getInstance().getVoiceName();
        if (this.activity.currentText == null) {
            this.activity.currentText = tag;
        } else if (!this.activity.currentText.equals(tag)) {
            this.activity.speekButton.setText("朗读");
            this.activity.currentText = tag;
        }
        // speakSentence gets the label as read before any change; at the read label, the button
        // shows the synthesizing label first.
        String text = this.activity.speekButton.getText().toString();
        if (text.equals("朗读")) {
            this.activity.speekButton.setText("合成中");
        }
        this.activity.speakSentence(text);
    }
}
