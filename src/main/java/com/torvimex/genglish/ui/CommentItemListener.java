package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;

/**
 * Ignore row actions on the comment history screen.
 */
class CommentItemListener implements ItemActions.ItemActionListener {

    /** Reference to the owning {@code CommentLoadCallback} instance. */
    final CommentLoadCallback parent;

    /**
     * Store the owning load callback for later use.
     */
    CommentItemListener(CommentLoadCallback parent) {
        // Supplied so the adapter has a listener; row actions on this screen have no effect.
        this.parent = parent;
    }

    /**
     * Intentionally does nothing.
     */
    @Override
    public void onItemAction(int position, AVObject object, String type) {
    }
}
