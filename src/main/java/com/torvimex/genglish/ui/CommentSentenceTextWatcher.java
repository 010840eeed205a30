/*
 * Enables the comment_send button after each edit only when the text holds something other than
 * whitespace: "  " leaves it disabled, while " a" enables it.
 */
package com.torvimex.genglish.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.torvimex.genglish.R;

/** The send button is enabled while there is text to send. */
class CommentSentenceTextWatcher implements TextWatcher {
    final CommentSentenceActivity activity;

    CommentSentenceTextWatcher(CommentSentenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.findViewById(R.id.comment_send).setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }
}
