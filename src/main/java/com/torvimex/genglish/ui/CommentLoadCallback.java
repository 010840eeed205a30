package com.torvimex.genglish.ui;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.CommentRecyclerViewAdapter;

import java.util.List;

/**
 * Apply one paged comment result set, replace or append adapter rows as needed, and toggle the empty-state view on a
 * replacing load.
 */
class CommentLoadCallback extends FindCallback<AVObject> {

    /** Reference to the owning activity surface. */
    final UserCommentActivity activity;

    /** True when the result replaces the list instead of being appended. */
    final boolean loadMore;

    /**
     * Store the owner and whether the result replaces the list.
     */
    CommentLoadCallback(UserCommentActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    /**
     * Clear the loading state, replace or append rows, and update the empty-state view.
     */
    @Override
    public void done(List<AVObject> list, AVException ex) {
        // Cleared before the null check so a failed request still unblocks further loads.
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
        // On failure the list is null and existing rows stay as they were.
        if (list != null) {
            if (loadMore || activity.adapter == null){
                // Each new adapter gets its own item listener bound to this callback.
                activity.adapter = new CommentRecyclerViewAdapter(list, new CommentItemListener(this));
                activity.recyclerView.setAdapter(activity.adapter);
            }else{
                activity.adapter.addItems(list);
                activity.adapter.notifyDataSetChanged();
            }
        }
        // The empty view shows when there is no adapter or no rows, and is updated only on a
        // replacing load.
        if(loadMore){
            if(activity.adapter != null && activity.adapter.getCount() != 0) {
                activity.findViewById(R.id.emptyContainer).setVisibility(View.GONE);
            }else{
                activity.findViewById(R.id.emptyContainer).setVisibility(View.VISIBLE);
            }
        }
    }
}
