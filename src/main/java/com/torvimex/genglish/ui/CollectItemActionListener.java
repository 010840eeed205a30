package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;

/**
 * Forward item actions from the collection list to the shared `ItemActions` dispatcher.
 */
class CollectItemActionListener implements ItemActions.ItemActionListener {

    /** Reference to the owning activity surface. */
    final UserCollectActivity activity;

    /**
     * Store the owner for later use.
     */
    CollectItemActionListener(UserCollectActivity activity) {
        this.activity = activity;
    }

    /**
     * Forward the requested action to `ItemActions.performAction` with the current collection activity instance.
     */
    @Override
    public void onItemAction(int position, AVObject object, String type) {
        // Behaves exactly like CollectItemListener; either can be given to the adapter.
        ItemActions.performAction(activity, position, object, type);
    }
}
