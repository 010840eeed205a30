package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Open the search screen constrained to the fragment's own category.
 */
class TabSearchLongClickListener implements View.OnLongClickListener {

    /** Reference to the owning fragment. */
    final TabFragment fragment;

    /**
     * Store the owner for later use.
     */
    TabSearchLongClickListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Start `SearchActivity` with the tab category.
     */
    @Override
    public boolean onLongClick(View v) {
        // getActivity() returns null once the fragment is detached, so this must only run while
        // attached.
        SearchActivity.start(fragment.getActivity(), fragment.getCategory());
        // True consumes the long press, so no click follows it.
        return true;
    }
}
