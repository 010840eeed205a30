/*
 * Serves as both the click listener of the send button and the SaveCallback of the saves it
 * starts. A text comment takes one step, and its save result arrives in done. A voice comment
 * takes two steps on one instance: the file upload reports to done, which then saves the comment
 * with the file URL and receives that result too. The saved flag tells the two results apart.
 */
package com.torvimex.genglish.ui;

import android.text.TextUtils;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.net.CommentNetApi;

/**
 * Sends a comment on the discussed sentence: the typed text (send button), or an uploaded voice
 * file (built with the file, it saves the comment once the upload is done); then reloads the list.
 */
class CommentSentenceSendListener extends SaveCallback implements View.OnClickListener {
    final CommentSentenceActivity activity;
    final AVFile voice;
    final String voiceLength;
    /**
     * False until the upload has finished and the comment save has been started; it chooses both
     * the error text and the next step in done.
     */
    private boolean saved;

    CommentSentenceSendListener(CommentSentenceActivity activity) {
        this(activity, null, null);
    }

    CommentSentenceSendListener(CommentSentenceActivity activity, AVFile voice, String voiceLength) {
        this.activity = activity;
        this.voice = voice;
        this.voiceLength = voiceLength;
    }

    @Override
    public void onClick(View v) {
        String content = activity.commentEdit.getText().toString();
        // Whitespace-only input is refused, the same rule that enables the send button.
        if (TextUtils.isEmpty(content.trim())) {
            activity.showTitleOnUiThread("请输入内容！");
            return;
        }
        // Reset so the instance can be used again; with voice null it has no effect on done.
        saved = false;
        CommentNetApi.saveComment(activity.item, content, null, null, this);
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            // An error before saved is set comes from the file upload; any other error comes from
            // the comment save.
            activity.showTitleOnUiThread(voice != null && !saved ? "文件上传失败" : "人品真差，刚才的评论失败了");
        } else if (voice != null && !saved) {
            saved = true;
            CommentNetApi.saveComment(activity.item, "语音评论", voice.getUrl(), voiceLength, this);
        } else {
            // The item's comment counter is raised only after the comment itself has been saved.
            CloudApi.incrementCounter(activity.item.getClassName(), activity.item, "comment");
            // Only a typed comment clears the box, so sending a voice comment keeps any text being
            // typed.
            if (voice == null) activity.commentEdit.setText("");
            activity.showTitleOnUiThread("评论上传成功");
            activity.refresh(true, false, activity.adapter == null || activity.adapter.leftTabSelected);
        }
    }
}
