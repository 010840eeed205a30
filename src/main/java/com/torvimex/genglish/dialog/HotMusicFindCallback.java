/*
 * Receives one page of hot songs for HotMusicDialog and puts it in the list, either as a fresh
 * adapter or appended to the current one.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.adapter.MusicRecyclerViewAdapter;

import java.util.List;

class HotMusicFindCallback extends FindCallback<AVObject> {
    final HotMusicDialog dialog;
    final boolean refresh;

    HotMusicFindCallback(HotMusicDialog dialog, boolean refresh) {
        this.dialog = dialog;
        this.refresh = refresh;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // Cleared before the result is checked, so an error does not leave loading stuck and block
        // later refreshes or page loads.
        dialog.loading = false;
        dialog.swipeRefreshLayout.setRefreshing(false);
        if (list != null) {
            // A refresh replaces the whole list. The first page does too, since there is no
            // adapter yet. Later pages are appended.
            if (refresh || dialog.adapter == null) {
                dialog.adapter = new MusicRecyclerViewAdapter(list, new HotMusicItemListener(this));
                dialog.adapter.setLevelMode(1);
                dialog.recyclerView.setAdapter(dialog.adapter);
                if (list.size() == 0) {}
            } else {
                dialog.adapter.addItems(list);
                dialog.adapter.notifyDataSetChanged();
            }
        }
    }
}
