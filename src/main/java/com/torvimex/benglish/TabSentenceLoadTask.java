/*
 * Background task that loads a page of the home timeline into an ImageListAdapter for the
 * activity. doInBackground takes the maxId cursor from the stored "lastIndex" setting or, when
 * loading more, from the last shown status. It then calls WeiboApi.getHomeTimeline with the
 * current token. onPostExecute appends to the list or replaces it. After a failed request, it
 * switches token and retries, or shows an error.
 */
package com.torvimex.benglish;

import android.os.AsyncTask;

import com.core.social.WeiboApi;
import com.core.net.HttpHelper;
import com.core.ui.account.AuthToken;
import com.torvimex.status.Status;
import com.torvimex.benglish.adapter.ImageListAdapter;
import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.genglish.auth.TokenManager;

import java.util.List;

final class TabSentenceLoadTask extends AsyncTask {

    final TabSentenceActivity activity;
    boolean refresh;
    boolean loadMore;

    public TabSentenceLoadTask(TabSentenceActivity activity, final boolean refresh, final boolean loadMore) {
        super();
        this.activity = activity;
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        String lastIndex = "0";
        // Only a plain load reads the saved "lastIndex"; a refresh keeps maxId at "0".
        if (!refresh && !loadMore) {
            lastIndex = SettingsStore.getString("lastIndex", "0");
        }
        String maxId = lastIndex;
        if (loadMore && activity.adapter != null) {
            // For load-more, the id of the last shown status becomes maxId: the next page is older.
            maxId = ((com.torvimex.status.Status) activity.adapter.getItem((-1 - 0) + activity.adapter.getCount())).statusId;
        }
        // A sinceId of "0" leaves the lower bound open.
        String sinceId = "0";
        AuthToken token = TokenManager.getInstance(activity).currentToken();
        // The page size travels as a string, e.g. a pageSize of 20 becomes "20".
        String page = (new StringBuilder()).append(activity.pageSize).toString();
        return WeiboApi.getHomeTimeline(token, sinceId, maxId, page);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List list = (List) result;
        super.onPostExecute(list);
        activity.pullListView.onRefreshComplete();
        if (list != null) {
            // hasMore stays true only when a full page arrived, e.g. 20 statuses for a pageSize of
            // 20.
            activity.pullListView.hasMore = list.size() == activity.pageSize;
            if (!refresh && activity.adapter != null) {
                activity.adapter.addItems(list);
                activity.adapter.notifyDataSetChanged();
                return;
            } else {
                activity.adapter = new ImageListAdapter(activity, list);
                activity.listView.setAdapter(activity.adapter);
                // An empty result on a first load or refresh falls through to the error message.
                if (list.size() != 0) {
                    return;
                }
            }
        } else {
            // A null result with no failed request ends quietly, with no retry and no error.
            if (!HttpHelper.lastRequestFailed) {
                return;
            }
            // retry while the token manager still has another token to try
            if (TokenManager.getInstance(activity).advanceToken()) {
                activity.loadData(refresh, loadMore);
                return;
            }
            // Once no token is left, the error replaces the list only when nothing is shown.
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
