package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.R;

/**
 * Select the left collection tab, highlight it, and reload the list.
 */
class CollectLightThemeClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final UserCollectActivity activity;

    /**
     * Store the owner for later use.
     */
    CollectLightThemeClickListener(UserCollectActivity activity) {
        this.activity = activity;
    }

    /**
     * Switch tabs only when the left tab is not already selected.
     */
    @Override
    public void onClick(View v) {
        // Tapping the already selected tab does nothing, so no reload is triggered.
        if (!activity.showSentences){
            activity.showSentences = true;
            // The selected tab takes pageBackground and the other takes itemBackground.
            activity.leftButton.setBackgroundResource(R.color.pageBackground);
            activity.rightButton.setBackgroundResource(R.color.itemBackground);
            // The flag is set before loading, so loadCollection reads the new tab.
            activity.loadCollection();
        }
    }
}
