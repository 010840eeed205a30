/*
 * Click handler that hands the pending items to the exchange screen, then notifies the manager's
 * listener with the stored ImageView. It reaches context, data service and listener through the
 * manager field of ExchangeViewState.
 */
package com.umeng.xp.view;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

class PendingItemsClickListener implements View.OnClickListener {
    private final List pendingItems;
    private final ImageView imageView;
    final ExchangeViewState manager;

    PendingItemsClickListener(ExchangeViewState viewActions, List pendingItems,
            ImageView images) {
        manager = viewActions;
        this.pendingItems = pendingItems;
        this.imageView = images;
    }

    @Override
    public void onClick(View v) {
        // hand over a copy of the pending items and clear the originals
        List items = new ArrayList();
        // Because the originals are cleared, a second click passes an empty list rather than the
        // same items again; null pending items also yield an empty list.
        if (pendingItems != null && pendingItems.size() > 0) {
            items.addAll(pendingItems);
            pendingItems.clear();
        }

        ExchangeLauncher.showWithData(manager.manager.context,
                manager.manager.dataService, items);

        if(manager.manager.listener != null){
            manager.manager.listener.onClicked(imageView);
        }
    }
}
