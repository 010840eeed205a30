/*
 * Background task that loads one page of a channel's timeline and fills the activity's list.
 * doInBackground sets activity.currentPage from a stored setting or from the refresh and loadMore
 * flags. It then calls WeiboApi.getBatchTimeline with a fresh token. onPostExecute appends to the
 * TextListAdapter or replaces it. After a null result from a failed request, it rolls the page
 * back, retries through TokenManager or shows an error.
 */
package com.torvimex.benglish;

import android.os.AsyncTask;

import com.core.social.WeiboApi;
import com.core.net.HttpHelper;
import com.core.ui.account.AuthToken;
import com.torvimex.benglish.adapter.TextListAdapter;
import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.genglish.auth.TokenManager;

import java.util.List;

final class TabMusicLoadTask extends AsyncTask {

    final TabMusicActivity activity;
    boolean refresh;
    boolean loadMore;
    boolean advanced;

    public TabMusicLoadTask(TabMusicActivity activity, final boolean refresh, final boolean loadMore) {
        super();
        this.activity = activity;
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

    @Override
    protected final Object doInBackground(Object params[]) {

        // A plain load resumes from the page saved under "page" plus the channel id, e.g. key
        // "page5" for channel id "5".
        if (!refresh && !loadMore) {
            activity.currentPage = SettingsStore.getIntOrOne((new StringBuilder(
                    "page")).append(activity.getChannelId()).toString());
        }
        if (refresh) {
            activity.currentPage = 1;
        }
        // The page only moves forward when rows are already shown; advanced records this so a null
        // result can step back.
        if (loadMore && activity.adapter != null && activity.adapter.getCount() > 0) {
            activity.currentPage++;
            advanced = true;
        }
        AuthToken token = TokenManager.getInstance(activity).freshToken();
        String groupId = activity.getChannelId();
        int page = activity.currentPage;
        int pageSize = activity.pageSize;
        return WeiboApi.getBatchTimeline(token, groupId, page, pageSize);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List list = (List) result;
        super.onPostExecute(list);
        activity.pullListView.onRefreshComplete();
        if (list != null) {
            // A full page, e.g. 20 rows for a pageSize of 20, means more may follow; a shorter
            // page turns hasMore off.
            activity.pullListView.hasMore = list.size() == activity.pageSize;
            if (!refresh && activity.adapter != null) {
                activity.adapter.addItems(list);
                activity.adapter.notifyDataSetChanged();
                return;
            } else {
                activity.adapter = new TextListAdapter(activity, list);
                activity.listView.setAdapter(activity.adapter);
                // A new adapter with no rows falls through to the error message below.
                if (list.size() != 0) {
                    return;
                }
            }
        } else {
            // The page was not loaded, so the next attempt asks for the same page again.
            if (advanced) {
                activity.currentPage--;
            }
            if (!HttpHelper.lastRequestFailed) {
                return;
            }
            // retry while the token manager still has another token to try
            if (TokenManager.getInstance(activity).recordFailure()) {
                activity.loadData(refresh, loadMore);
                return;
            }
            // Once retries are exhausted, the error replaces the list only when nothing is shown,
            // so loaded rows stay visible.
            if (activity.adapter != null && activity.adapter.getCount() != 0) {
                return;
            }
        }
        activity.pullListView.showError("服务器繁忙，请稍后重试");
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
