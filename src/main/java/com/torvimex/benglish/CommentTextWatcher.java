package com.torvimex.benglish;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * While a reply is in progress, the first selectionStart characters of the box are the reply
 * prefix.
 */
final class CommentTextWatcher implements TextWatcher {

    final CommentActivity activity;

    CommentTextWatcher(CommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Deleting into the reply prefix cancels the reply
        if (activity.selectedComment != null && activity.commentInput.getText().toString().length() < activity.selectionStart) {
            // selectedComment is cleared before setText, because setText fires this watcher again.
            // The null check then stops the loop.
            activity.selectedComment = null;
            activity.commentInput.setText("");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
