package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.R;

/**
 * Select the right collection tab, highlight it, and reload the list.
 */
class CollectDarkThemeClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final UserCollectActivity activity;

    /**
     * Store the owner for later use.
     */
    CollectDarkThemeClickListener(UserCollectActivity activity) {
        this.activity = activity;
    }

    /**
     * Switch tabs only when the left tab is currently selected.
     */
    @Override
    public void onClick(View v) {
        // The flag and colors change before loadCollection, which reads the tab selection.
        if (activity.showSentences){
            activity.showSentences = false;
            activity.leftButton.setBackgroundResource(R.color.itemBackground);
            activity.rightButton.setBackgroundResource(R.color.pageBackground);
            activity.loadCollection();
        }
    }
}
