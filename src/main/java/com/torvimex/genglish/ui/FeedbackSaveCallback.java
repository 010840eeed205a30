package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

/**
 * Reports success and closes the screen; a failed save says so and leaves the text in place.
 */
class FeedbackSaveCallback extends SaveCallback {
    final FeedbackActionCallback parent;

    FeedbackSaveCallback(FeedbackActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            this.parent.activity.showTitleOnUiThread("反馈失败");
            return;
        }
        this.parent.activity.showTitleOnUiThread("反馈成功");
        this.parent.activity.finish();
    }
}
