package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * Replace the tab's current adapter with the result of a jump-to-object query.
 */
class TabJumpCallback extends FindCallback<AVObject> {

    /** Reference to the owning fragment. */
    final TabFragment fragment;

    /**
     * Store the owner for later use.
     */
    TabJumpCallback(TabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On success, replace the adapter and show a success toast; otherwise report failure.
     */
    @Override
    public void done(List<AVObject> list, AVException e) {
        // Cleared before the result check so a failed jump still allows later loads.
        fragment.loading = false;
        // A non-null but empty list still counts as a successful jump and replaces the list with
        // no rows.
        if (list != null) {
            fragment.adapter = fragment.createAdapter(list, fragment.listener);
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.showToast("跳转成功");
        }else{
            fragment.showToast("跳转失败");
        }
    }
}
