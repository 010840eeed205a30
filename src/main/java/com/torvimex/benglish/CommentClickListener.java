/*
 * Click handler for sending a comment. It trims the typed text and refuses empty text with a toast
 * and focus back on the box. Otherwise it checks an AuthToken built with index 0: if logged in, it
 * starts a PostCommentTask kept in the activity's pendingTask; if not, it opens Login3rdActivity
 * with the same index.
 */
package com.torvimex.benglish;

import android.text.TextUtils;
import android.view.View;

import com.core.ui.Login3rdActivity;
import com.core.ui.account.AuthToken;

final class CommentClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentClickListener(CommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String content = activity.commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            activity.showToast("请输入评论内容");
            activity.commentInput.requestFocus();
            return;
        }
        AuthToken user = new AuthToken(activity.getApplicationContext(), 0);
        if (user.isLoggedIn()) {
            activity.pendingTask = new PostCommentTask(activity, user, content);
            activity.pendingTask.execute(new Integer[0]);
        } else {
            Login3rdActivity.start(activity.getApplicationContext(), 0);
        }
    }
}
