package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.model.UserSession;

import java.util.List;

/**
 * Apply one paged Leancloud result to a tab fragment, either replacing the adapter or appending more items.
 */
class TabLoadCallback extends FindCallback<AVObject> {

    /** Reference to the owning fragment. */
    final TabFragment fragment;

    /** True when the result replaces the list instead of being appended. */
    final boolean loadMore;

    /**
     * Store the owning fragment and whether the result replaces the list.
     */
    TabLoadCallback(TabFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    /**
     * Clear the loading state, drop a leading level-40 entry, and replace or append adapter data; a replacing load with
     * items is cached.
     */
    @Override
    public void done(List<AVObject> list, AVException e) {
        // Loading and the spinner are cleared first, so a null-list failure still unblocks further
        // loads.
        fragment.loading = false;
        fragment.refreshLayout.setRefreshing(false);
        if (list != null) {
            // Only the first entry is checked: ten results starting with a level-40 item leave
            // nine rows, and later level-40 items stay.
            if(list.size() > 0 && list.get(0).has("level") && list.get(0).getNumber("level").intValue() == 40){
                list.remove(0);
            }
            if (loadMore || fragment.adapter == null){
                fragment.adapter = fragment.createAdapter(list, fragment.listener);
                fragment.recyclerView.setAdapter(fragment.adapter);
                // Only non-empty replacing loads are cached; an empty result keeps the previously
                // saved list, and appended pages are never cached.
                if(list.size() != 0) {
                    UserSession.saveList(fragment.getCacheKey(), list);
                }
            }else{
                fragment.adapter.addItems(list);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
