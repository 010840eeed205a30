/*
 * Handles the reply to LocalMusicDialog's jump query and clears the loading flag. A non-null list
 * replaces the whole adapter with those results and shows a success toast. A null list leaves the
 * current rows in place and shows a failure toast.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.adapter.MusicRecyclerViewAdapter;

import java.util.List;

class JumpFindCallback extends FindCallback<AVObject> {

    final LocalMusicDialog dialog;

    JumpFindCallback(LocalMusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        dialog.loading = false;

        if (list != null) {
            dialog.adapter = new MusicRecyclerViewAdapter(list, new JumpItemListener(this));
            dialog.recyclerView.setAdapter(dialog.adapter);
            dialog.showToast("跳转成功");
        } else {
            dialog.showToast("跳转失败");
        }
    }
}
