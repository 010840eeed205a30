package com.torvimex.benglish;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * While a reply is in progress, the first replyPrefixLength characters of the box are the reply
 * prefix.
 */
final class CommentTextWatcher implements TextWatcher {

    final CommentActivity activity;

    CommentTextWatcher(CommentActivity commentactivity) {
        super();
        activity = commentactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Deleting into the reply prefix cancels the reply
        if (activity.currentComment != null && activity.inputEdit.getText().toString().length() < activity.replyPrefixLength) {
            // currentComment is cleared before setText, because setText fires this watcher again.
            // The null check then stops the loop.
            activity.currentComment = null;
            activity.inputEdit.setText("");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
