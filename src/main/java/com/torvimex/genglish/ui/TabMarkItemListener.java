package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;

/**
 * Finish the bookmark dialog round-trip by jumping directly to the chosen mark object.
 */
class TabMarkItemListener implements ItemActions.ItemActionListener {

    /** Reference to the owning {@code TabMarkClickListener} instance. */
    final TabMarkClickListener parent;

    /**
     * Store the owning bookmark-click listener for callback execution.
     */
    TabMarkItemListener(TabMarkClickListener parent) {
        this.parent = parent;
    }

    /**
     * Jump to the chosen mark, ask the user to wait, and close the bookmark dialog.
     */
    @Override
    public void onItemAction(int position, AVObject object, String type) {
        // The chosen mark is passed with 0 as the second argument and a replacing load, so the
        // list restarts at that mark.
        parent.fragment.loadData(object, 0, true, false);
        parent.fragment.showToast("请稍后");

        // This dismisses whatever progressDialog holds now, which must still be the mark dialog
        // that made this callback.
        parent.fragment.progressDialog.dismiss();
    }
}
