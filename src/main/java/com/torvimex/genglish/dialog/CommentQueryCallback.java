/*
 * Receives the result of a cloud query for a challenge dialog. When at least one object comes
 * back, it stores the first as the dialog's commentObject. If the comment box and confirm view
 * exist and that object has a non-empty comment field, it changes the confirm label. It prefills
 * the comment box with that text, but only while the box is visible.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.helper.FormatUtils;

import java.util.List;

class CommentQueryCallback extends FindCallback {
    final ChallengeDialog continuation;

    CommentQueryCallback(ChallengeDialog challengedialog) {
        super();
        this.continuation = challengedialog;
    }

    @Override
    public void done(List list, AVException avexception) {
        // A null or empty list, which includes the error case, leaves the dialog unchanged; the
        // exception itself is not examined.
        if (list != null && list.size() > 0) {
            continuation.commentObject = (AVObject) list.get(0);
            if (continuation.commentEdit != null && continuation.confirmView != null) {
                if (!FormatUtils.isEmpty(continuation.commentObject.get("comment"))) {
                    continuation.confirmView.setText("\u91cd\u65b0\u6311\u6218");
                    if (continuation.commentEdit.getVisibility() == View.VISIBLE) {
                        continuation.commentEdit.setText(continuation.commentObject.get("comment").toString());
                    }
                }
            }
        }
    }
}
