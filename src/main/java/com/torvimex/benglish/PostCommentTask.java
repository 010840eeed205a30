/*
 * Sends the comment box text to the activity's status through WeiboApi.createComment on a
 * background thread. The reply target's id is passed only when selectedComment is set; otherwise
 * the target argument is null. Back on the UI thread, a null comment or an empty id gives a
 * failure toast. Success clears the reply state and the box, hides the keyboard and reloads the
 * comments with refresh set.
 */
package com.torvimex.benglish;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.core.social.WeiboApi;
import com.core.ui.account.AuthToken;
import com.torvimex.status.Comment;

/**
 * Posts a comment, or a reply when selectedComment is set, and reloads the list on success.
 */
final class PostCommentTask extends AsyncTask {

    final CommentActivity activity;
    AuthToken user;
    String content;

    public PostCommentTask(CommentActivity activity, AuthToken user, String content) {
        super();
        this.activity = activity;
        this.user = user;
        this.content = content;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        Comment comment;
        if (activity.selectedComment != null) {
            // Strips the reply prefix by dropping the first selectionStart characters. Math.min
            // keeps substring in range when the trimmed text is shorter than the prefix: a prefix
            // of 10 and a text of 6 gives an empty string.
            content = content.substring(Math.min(activity.selectionStart, content.length())).trim();
            if (TextUtils.isEmpty(content)) {
                // A reply with nothing after the prefix is never sent; the null result then leads
                // to the failure toast.
                return null;
            }
            comment = WeiboApi.createComment(user, activity.status.statusId,
                    content, activity.selectedComment.id);
        } else {
            comment = WeiboApi.createComment(user, activity.status.statusId,
                    content, null);
        }
        return comment;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Comment comment = (Comment) result;
        super.onPostExecute(comment);
        activity.pullListView.onRefreshComplete();
        if (comment == null || TextUtils.isEmpty(comment.id)) {
            activity.showToast("评论失败，请稍后重试！");
            return;
        } else {
            activity.showToast("发布成功");
            activity.selectedComment = null;
            activity.commentInput.setText("");
            // hide the soft keyboard
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            activity.loadComments(true, false);
            return;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
