package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.dialog.FavoritesDialog;
import com.torvimex.genglish.helper.CollectManager;

/**
 * Open the local collection popup so the user can start playing saved/favorited music directly.
 */
class MusicCollectionPlayClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final MusicActivity activity;

    /**
     * Store the owner for later use.
     */
    MusicCollectionPlayClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Reject empty favorites early; otherwise open the collection dialog and show the long-press hint.
     */
    @Override
    public void onClick(View v) {
        // The returned collection must be non-null; emptiness alone decides whether the dialog
        // opens.
        if (CollectManager.getInstance().getCollectedMusic().size() == 0) {
            activity.showTitleOnUiThread("藏单为空，点击右上角收藏");
        } else {
            // A new dialog is built on each tap and replaces whatever sortPopup held before.
            activity.sortPopup = new FavoritesDialog(activity);
            activity.sortPopup.show();
            // The hint is shown only when the dialog actually opens.
            activity.showTitleOnUiThread("长按直接播放藏单所有歌曲");
        }
    }
}
