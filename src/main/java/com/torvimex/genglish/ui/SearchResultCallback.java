package com.torvimex.genglish.ui;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ArticleRecyclerViewAdapter;
import com.torvimex.genglish.adapter.SentenceRecyclerViewAdapter;

import java.util.List;

/**
 * Apply one Leancloud search result page, choose the concrete adapter by search type, and update the empty-state view.
 */
class SearchResultCallback extends FindCallback<AVObject> {

    /** Reference to the owning activity surface. */
    final SearchActivity activity;

    /** True when the result replaces the list instead of being appended. */
    final boolean loadMore;

    /**
     * Store the owner and whether the result replaces the list.
     */
    SearchResultCallback(SearchActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    /**
     * Replace or append adapter rows and, on a replacing load, toggle the empty-state view.
     */
    @Override
    public void done(List<AVObject> list, AVException e) {
        // Loading and the spinner are cleared first, so a failed request with a null list still
        // unblocks further loads.
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
        // On failure the list is null and the current rows are left untouched.
        if (list != null) {
            if (loadMore || activity.adapter == null){
                // searchType must be non-null; any value other than "Sentence" gets the article
                // adapter.
                if (activity.searchType.equals("Sentence")){
                    activity.adapter = new SentenceRecyclerViewAdapter(list, new SearchSentenceItemListener(this));
                }else{
                    activity.adapter = new ArticleRecyclerViewAdapter(list, new SearchArticleItemListener(this));
                }
                activity.recyclerView.setAdapter(activity.adapter);
            }else{
                activity.adapter.addItems(list);
                activity.adapter.notifyDataSetChanged();
            }
        }
        // The empty view is shown when there is no adapter or it has no rows, and is updated only
        // on a replacing load.
        if(loadMore){
            if(activity.adapter != null && activity.adapter.getCount() != 0) {
                activity.findViewById(R.id.emptyContainer).setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.emptyContainer).setVisibility(View.VISIBLE);
            }
        }
    }
}
