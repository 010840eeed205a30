/*
 * Opens CommentActivity for the article currently held by the given DetailActivity when the action
 * fires.
 */
package com.torvimex.genglish.ui;

class CommentActionCallback implements BaseActivity.ActionCallback {
    final DetailActivity activity;

    CommentActionCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        CommentActivity.start(this.activity, this.activity.article);
    }
}
