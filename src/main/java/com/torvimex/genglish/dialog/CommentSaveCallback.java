/*
 * Completion handler for a comment save started by CommentDialog.submit. On success it increments
 * the target's comment counter through CloudApi, keyed by the target's class name, and shows a
 * toast. On failure it shows a different toast.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.torvimex.genglish.model.CloudApi;

class CommentSaveCallback extends SaveCallback {
    final CommentDialog continuation;

    CommentSaveCallback(CommentDialog commentdialog) {
        super();
        continuation = commentdialog;
    }

    public void done(AVException exception) {
        if (exception == null) {
            // The counter is incremented only after the comment itself has saved without error.
            CloudApi.incrementCounter(continuation.target.getClassName(), continuation.target,
                    "comment");
            continuation.showToast("\u8BC4\u8BBA\u4E0A\u4F20\u6210\u529F");
        } else {
            continuation.showToast("\u4EBA\u54C1\u771F\u5DEE\uFF0C\u521A\u624D\u7684\u8BC4\u8BBA\u5931\u8D25\u4E86");
        }
    }
}
