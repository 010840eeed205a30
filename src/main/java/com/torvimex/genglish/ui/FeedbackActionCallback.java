/*
 * Submits feedback from FeedbackActivity. An empty content field only shows a prompt; otherwise
 * the user field and the content go to CloudApi.saveFeedback, with a FeedbackSaveCallback to
 * handle the result.
 */
package com.torvimex.genglish.ui;

import android.text.TextUtils;

import com.torvimex.genglish.model.CloudApi;

class FeedbackActionCallback implements BaseActivity.ActionCallback {
    final FeedbackActivity activity;

    FeedbackActionCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        String content = this.activity.contentInput.getText().toString();
        // TextUtils.isEmpty counts spaces as content, so input made only of spaces is still sent.
        if (TextUtils.isEmpty(content)) {
            this.activity.showTitleOnUiThread("请输入");
        } else {
            CloudApi.saveFeedback(this.activity.userInput.getText().toString(), content, new FeedbackSaveCallback(this));
        }
    }
}
