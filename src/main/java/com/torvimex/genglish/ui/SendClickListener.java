/*
 * Click handler for the send button, and also the save callback for that send. onClick checks the
 * text and hands it to CloudApi.saveComment with this object as the callback. done then raises the
 * counter and resets the input on success. The reply state, replyTo and replyIndex, lives on
 * CommentActivity and is cleared only after a successful save.
 */
package com.torvimex.genglish.ui;

import android.text.TextUtils;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.torvimex.genglish.model.CloudApi;

/**
 * Sends the comment in CommentActivity's box (a reply when one is picked), then reloads the list.
 */
class SendClickListener extends SaveCallback implements View.OnClickListener {
    final CommentActivity activity;

    SendClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.commentEdit.getText().toString();
        // While replying, the box starts with the reply prefix. That many characters are cut from
        // the front, so only the typed text is sent.
        if (activity.replyTo != null) {
            content = content.substring(activity.replyPrefix().length());
        }
        // Text of only spaces counts as empty: a prompt is shown and nothing is sent.
        if (TextUtils.isEmpty(content.trim())) {
            activity.showTitleOnUiThread("请输入内容！");
            return;
        }
        activity.hideKeyboard();
        CloudApi.saveComment(content, activity.item, activity.replyTo, this);
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            // On success the item's comment counter is raised, the reply state and box are reset,
            // and the list reloads from the newest so the new comment shows.
            CloudApi.incrementCounter(activity.item.getClassName(), activity.item, "comment");
            activity.replyTo = null;
            activity.replyIndex = -1;
            activity.commentEdit.setText("");
            activity.showTitleOnUiThread("评论上传成功");
            activity.loadData(true, false);
        } else {
            // On failure the box and reply state are kept, so the same comment can be sent again.
            activity.showTitleOnUiThread("人品真差，刚才的评论失败了");
        }
    }
}
