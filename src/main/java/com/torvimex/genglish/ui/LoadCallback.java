/*
 * Receives pages of CommentActivity's comments, clears its loading flag and stops the refresh
 * spinner. It builds a new CommentRecyclerViewAdapter on refresh or when none exists, and
 * otherwise appends the page. Only a refresh sets the empty view, from the adapter's count. A row
 * action of any kind marks that comment as the reply target and fills the input box with its reply
 * prefix.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.CommentRecyclerViewAdapter;
import com.torvimex.genglish.adapter.ItemActions;

import java.util.List;

/**
 * One page of CommentActivity's comments; a tapped comment becomes the one the next comment replies to.
 */
class LoadCallback extends FindCallback<AVObject> implements ItemActions.ItemActionListener {
    final CommentActivity activity;
    /** True when the result replaces the list instead of being appended. */
    final boolean refresh;

    LoadCallback(CommentActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
        if (list != null) {
            // A page that arrives while no adapter exists yet creates one, even on an append.
            if (refresh || activity.adapter == null) {
                activity.adapter = new CommentRecyclerViewAdapter(list, this);
                activity.recyclerView.setAdapter(activity.adapter);
            } else {
                activity.adapter.addItems(list);
            }
        }
        // On error with no adapter this shows the empty view; appended pages never change it.
        if (refresh) {
            boolean empty = activity.adapter == null || activity.adapter.getCount() == 0;
            activity.findViewById(R.id.emptyContainer).setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemAction(int action, AVObject object, String type) {
        // Any action and type select the reply; both values are ignored.
        activity.replyTo = object;
        // indexOf uses the list's equals and gives -1 when the object is not in the adapter's
        // items.
        activity.replyIndex = activity.adapter.items.indexOf(object);
        String prefix = activity.replyPrefix();
        // replyTo is set before this text change, so CommentTextWatcher sees text that starts with
        // the prefix and keeps the reply.
        activity.commentEdit.setText(prefix);
        // Puts the cursor after the prefix, where the user continues typing.
        activity.commentEdit.setSelection(prefix.length());
    }
}
