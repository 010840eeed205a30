package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;

/**
 * Delegate collection-list item actions directly to the shared item-action dispatcher.
 */
class CollectItemListener implements ItemActions.ItemActionListener {

    /** Reference to the owning activity surface. */
    final UserCollectActivity activity;

    /**
     * Store the owner for later use.
     */
    CollectItemListener(UserCollectActivity activity) {
        this.activity = activity;
    }

    /**
     * Forward the requested action string to the shared `ItemActions` helper.
     */
    @Override
    public void onItemAction(int position, AVObject object, String type) {
        // Behaves exactly like CollectItemActionListener; either can be given to the adapter.
        ItemActions.performAction(activity, position, object, type);
    }
}
