/*
 * Watches CommentActivity's input box while a reply is set. Once the text no longer starts with
 * the reply prefix, it drops the reply and empties the box. For example, deleting one character
 * from the prefix of a reply to a comment ends reply mode. Typing after the prefix keeps the
 * reply.
 */
package com.torvimex.genglish.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Deleting into the "回复 @name：" prefix cancels the reply.
 */
class CommentTextWatcher implements TextWatcher {
    final CommentActivity activity;

    CommentTextWatcher(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.replyTo != null && !s.toString().startsWith(activity.replyPrefix())) {
            // cleared first: setText runs this watcher again
            activity.replyTo = null;
            // -1 together with a null replyTo means the next comment is not a reply.
            activity.replyIndex = -1;
            activity.commentEdit.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
