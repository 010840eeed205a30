/*
 * Requests the next page of HotMusicDialog when a downward scroll brings the last visible row
 * within four of the end and no load is pending.
 */
package com.torvimex.genglish.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class HotMusicScrollListener extends RecyclerView.OnScrollListener {
    final HotMusicDialog dialog;

    HotMusicScrollListener(HotMusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) dialog.recyclerView.getLayoutManager();
        // Holds the last visible position, not a count. With 20 items, reaching position 16 or
        // later starts a load.
        int totalItemCount = (layoutManager).findLastVisibleItemPosition();
        if (totalItemCount >= (dialog.recyclerView.getLayoutManager().getItemCount() - 4)
                && dy > 0 && !dialog.loading) {
            dialog.loadData(null, false, true);
        }
    }
}
