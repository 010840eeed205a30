package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;

/**
 * Delegate item actions produced by the sentence-result adapter to the shared item-action dispatcher.
 */
class SearchSentenceItemListener implements ItemActions.ItemActionListener {

    /** Reference to the owning {@code SearchResultCallback} instance. */
    final SearchResultCallback parent;

    /**
     * Store the owning callback for later use.
     */
    SearchSentenceItemListener(SearchResultCallback parent) {
        this.parent = parent;
    }

    /**
     * Dispatch the requested item action with the owning activity and clicked item.
     */
    @Override
    public void onItemAction(int position, AVObject object, String type) {
        // Acts on the activity held by the owning callback, the one that built the adapter.
        ItemActions.performAction(parent.activity, position, object, type);
    }
}
