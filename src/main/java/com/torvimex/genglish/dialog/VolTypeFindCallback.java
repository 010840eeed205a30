package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.adapter.VolTypeRecyclerViewAdapter;
import com.torvimex.genglish.model.UserSession;

import java.util.List;

/**
 * Handles the vocabulary type query for VolTypeDialog. It always clears the loading flag and the
 * refresh spinner. A non-empty list installs a fresh adapter and is cached under "volType", and a
 * null list shows an error toast.
 */
class VolTypeFindCallback extends FindCallback<AVObject> {
    final VolTypeDialog owner;

    VolTypeFindCallback(VolTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        owner.loading = false;
        owner.refreshLayout.setRefreshing(false);
        if (list != null) {
            // An empty result leaves the current adapter and cache untouched and shows no message.
            if (list.size() == 0) {
                return;
            }
            owner.adapter = new VolTypeRecyclerViewAdapter(list, owner.volTypeListener);
            owner.recyclerView.setAdapter(owner.adapter);
            UserSession.saveList("volType", list);
        } else {
            owner.showToast("获取词汇列表错误");
        }
    }
}
