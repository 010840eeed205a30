/*
 * Receives a page of songs for LocalMusicDialog. It replaces the list on the first load or a
 * refresh, appends otherwise, and saves fresh first pages to the local cache.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.adapter.MusicRecyclerViewAdapter;
import com.torvimex.genglish.model.UserSession;

import java.util.List;

class LocalMusicFindCallback extends FindCallback<AVObject> {
    final LocalMusicDialog dialog;
    final boolean refresh;

    LocalMusicFindCallback(LocalMusicDialog dialog, boolean refresh) {
        this.dialog = dialog;
        this.refresh = refresh;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // Both are reset even on error, so a failed load still stops the spinner and lets the next
        // load start.
        dialog.loading = false;
        dialog.swipeRefreshLayout.setRefreshing(false);
        if (list != null) {
            if (refresh || dialog.adapter == null) {
                dialog.adapter = new MusicRecyclerViewAdapter(list, new LocalMusicLoadItemListener(this));
                dialog.recyclerView.setAdapter(dialog.adapter);
                // An empty reply is not cached, so the previous cache survives. Appended pages are
                // never saved, which leaves only the first page of the latest refresh in the
                // cache.
                if (list.size() != 0) {
                    UserSession.saveList(dialog.getLocalCategory(), list);
                }
            } else {
                dialog.adapter.addItems(list);
                dialog.adapter.notifyDataSetChanged();
            }
        }
    }
}
