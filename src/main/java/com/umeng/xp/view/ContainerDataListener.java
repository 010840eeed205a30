/*
 * Data-load callback that filters loaded products into the ExchangeListView, rebuilds its AdList,
 * and binds the pending view once at least one item remains.
 */
package com.umeng.xp.view;

import com.umeng.common.Log;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.AdList;
import com.umeng.xp.controller.XpListenersCenter$DataLoadListener;

import java.util.List;

class ContainerDataListener implements XpListenersCenter$DataLoadListener {
    final ExchangeListView container;
    ContainerDataListener(ExchangeListView container){
        this.container = container;
    }
    @Override
    public void onDataLoaded( int errorCode, List newItems) {
        // An error code of zero counts as failure, and container state is left untouched.
        if (errorCode == 0) {
            Log.error(ExchangeConstants.LOG_TAG, "failed to get request data");
        } else {
            container.items = container.filterItems(newItems);
            container.adList = new AdList(container.items);
            // adList is rebuilt even when filtering leaves nothing; only binding is skipped.
            if(container.items == null || container.items.size() == 0){
                return;
            }
            container.bindData(container.pending);
        }
    }

}
