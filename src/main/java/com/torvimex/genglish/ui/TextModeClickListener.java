/*
 * Click handler that sets CommentSentenceActivity's textMode to false and lets updateInputBar
 * rebuild the input bar from that flag.
 */
package com.torvimex.genglish.ui;

import android.view.View;

/** The text icon of the voice bar: shows the text bar again. */
class TextModeClickListener implements View.OnClickListener {
    final CommentSentenceActivity activity;

    TextModeClickListener(CommentSentenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textMode = false;
        activity.updateInputBar();
    }
}
