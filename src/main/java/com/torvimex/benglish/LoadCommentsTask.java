/*
 * Background task that fetches up to 20 comments on the activity's status through WeiboApi and
 * shows them in the activity's list. doInBackground picks the maxId cursor, which depends on
 * whether this is a load-more and whether an adapter exists. onPostExecute ends the
 * pull-to-refresh animation, then either appends the rows to the current adapter or builds a new
 * MentionAdapter. The refresh and loadMore flags given to the constructor steer both steps.
 */
package com.torvimex.benglish;

import android.os.AsyncTask;

import com.core.social.WeiboApi;
import com.torvimex.status.Comment;
import com.torvimex.benglish.adapter.MentionAdapter;
import com.torvimex.genglish.auth.TokenManager;

import java.util.List;

final class LoadCommentsTask extends AsyncTask {

    final CommentActivity activity;
    boolean refresh;
    boolean loadMore;

    public LoadCommentsTask(CommentActivity activity, final boolean refresh, final boolean loadMore) {
        super();
        this.activity = activity;
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // "0" sets no upper bound, so the first load and a refresh start from the newest comment.
        String maxId = "0";
        if (loadMore && activity.adapter != null) {
            // For load-more, the id of the last shown comment becomes maxId. With 20 items
            // shown, item 19 is used.
            maxId = ((Comment) activity.adapter.getItem((-1 - 0) + activity.adapter.getCount())).id;
        }
        return WeiboApi.getComments(
                TokenManager.getInstance(activity).freshToken(), activity.status.statusId, "0", maxId, "20");
    }

    @Override
    protected final void onPostExecute(Object result) {
        List list = (List) result;
        super.onPostExecute(list);
        activity.pullListView.onRefreshComplete();
        if (list != null) {
            // Without refresh and with an adapter in place, the rows are appended. A refresh or
            // the first load replaces the adapter. A null result leaves the list as it was.
            if (!refresh && activity.adapter != null) {
                activity.adapter.addItems(list);
                activity.adapter.notifyDataSetChanged();
                return;
            } else {
                activity.adapter = new MentionAdapter(activity, list);
                activity.listView.setAdapter(activity.adapter);
                return;
            }
        } else {
            return;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
