package com.torvimex.genglish.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * Start a search when the search button is pressed and the field is not empty.
 */
class SearchButtonClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final SearchActivity activity;

    /**
     * Store the owner for later use.
     */
    SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Prompt for input when empty; otherwise hide the keyboard, store the keyword and load the first page.
     */
    @Override
    public void onClick(View v) {
        final String k = activity.searchEdit.getText().toString();
        // TextUtils.isEmpty rejects only null and "", so whitespace-only input still starts a
        // search.
        if(TextUtils.isEmpty(k)){
            activity.showTitleOnUiThread("请输入");
        } else {
            activity.hideKeyboard();
            // The keyword is stored before the load starts, so any read of activity.keyword during
            // the load sees the new text.
            activity.keyword = k;
            activity.loadData(true, false);
        }
    }
}
