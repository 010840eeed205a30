/*
 * Click handler that sets CommentSentenceActivity's textMode to true and lets updateInputBar
 * rebuild the input bar from that flag.
 */
package com.torvimex.genglish.ui;

import android.view.View;

/** The voice icon of the text bar: shows the hold-to-talk bar. */
class VoiceModeClickListener implements View.OnClickListener {
    final CommentSentenceActivity activity;

    VoiceModeClickListener(CommentSentenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textMode = true;
        activity.updateInputBar();
    }
}
