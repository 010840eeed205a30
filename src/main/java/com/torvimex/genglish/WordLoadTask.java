/*
 * Loads timeline statuses into the word pager in the background. fetchWords runs in doInBackground
 * and asks WeiboApi for 20 statuses after lastId, storing the last one's id as the timestamp
 * preference. onPostExecute builds one page view per status, fills or extends the pager and hands
 * the batch to PostLoadRunnable for history writing. Empty and failed results take different
 * recovery paths, driven by the activity's pendingPage counter.
 */
package com.torvimex.genglish;

import android.os.AsyncTask;
import android.os.Handler;

import com.core.social.WeiboApi;
import com.torvimex.genglish.adapter.SimplePagerAdapter;
import com.torvimex.genglish.auth.TokenManager;
import com.torvimex.genglish.main.Preferences;
import com.torvimex.status.Status;

import java.util.ArrayList;
import java.util.List;

final class WordLoadTask extends AsyncTask {

    private boolean reset = false;
    private String lastId = "0";
    private boolean loadMore = false;
    private String query = null;

	final GshowActivity activity;

	/**
	 * Pages from last_id. When b is set, the activity's items and page views are cleared before fetching.
	 */
	public WordLoadTask(GshowActivity genglishActivity, String last_id, boolean b) {
		this.activity = genglishActivity;
		this.lastId = last_id;
		this.reset = b;
	}

    /**
     * A query load always resets the activity's items and page views.
     */
    public WordLoadTask(GshowActivity genglishActivity, String query) {
        this.activity = genglishActivity;
        this.query = query;
        this.reset = true;
    }

    /**
     * Returns the id of the last of up to 70 statuses older than the stored timestamp, or the current
     * lastId when none come back.
     */
    private String fetchLastId() {

        List<com.torvimex.status.Status> l = WeiboApi.getHomeTimeline(TokenManager.getInstance(this.activity).currentToken(), "0", Preferences.getInstance(activity).getTimestamp(), "70");

        if (l == null || l.size() == 0) {
            return this.lastId;
        }

        return l.get(l.size() - 1).statusId;
    }

    private ArrayList fetchWords() {
        if (this.reset) {
            this.activity.items = new ArrayList();
            this.activity.pageViews = new ArrayList();
        }

        ArrayList list = new ArrayList();
        System.err.println("********>>" + lastId);
        try {

            if (this.loadMore) {
                this.lastId = fetchLastId();
                this.lastId = fetchLastId();
            }

            // Any exception leaves list as the empty list made above, while a null from
            // getHomeTimeline is returned as null; onPostExecute treats these two cases
            // differently.
            list = (ArrayList) WeiboApi.getHomeTimeline(TokenManager.getInstance(this.activity).currentToken(), "0", this.lastId, "20");

            if ((list != null) && (list.size() > 0)) {
                com.torvimex.status.Status status = (com.torvimex.status.Status) list.get(list.size() - 1);
                // The last status's id becomes the stored timestamp, which fetchLastId reads on a
                // later load.
                this.activity.preferences.setTimestamp(status.statusId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected Object doInBackground(Object... params) {

        ArrayList fetchWords = fetchWords();


        return fetchWords;
    }

    @Override
    protected void onPostExecute(Object result) {
        ArrayList listItems = (ArrayList) result;

        super.onPostExecute(listItems);

        this.activity.hideLoading();
        if ((listItems != null) && (listItems.size() > 0)) {
            // The Handler is created in onPostExecute on the UI thread, so the runnable runs there
            // after this method returns and only then starts the write thread.
            new Handler().post(new PostLoadRunnable(this, listItems));

            // Page views are added before the items so the adapter built below sees one view per
            // status.
            for (int i = 0; i < listItems.size(); i++) {
                this.activity.pageViews.add(this.activity.createPageView());
            }

                // An empty items list means a first load, which sets up the adapter, the page
                // listener, the first two texts and item 0; otherwise the batch is appended and
                // the adapter notified.
                if (this.activity.items.size() == 0) {
                    this.activity.items.addAll(listItems);
                    this.activity.pagerAdapter = new SimplePagerAdapter(this.activity.pageViews);
                    this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
                    this.activity.viewPager.setOnPageChangeListener(new PageChangeListener(this.activity));
                    this.activity.showText(new int[] { 0, 1 });
                    this.activity.prepareItem(0);
                } else {
                    this.activity.items.addAll(listItems);
                    this.activity.pagerAdapter.notifyDataSetChanged();
                }

                this.activity.hideHint();

                return;
        }
        if ((listItems != null) && (listItems.size() == 0)) {
            this.activity.preferences.setLastReloadingTime(0);

            this.activity.reloadPage();

            return;
        }
        // a failed load retries up to three times before reloading the page
        if (this.activity.pendingPage == -100) {
            this.activity.pendingPage = 0;
        } else if (this.activity.pendingPage > 2) {
            this.activity.pendingPage = -100;
            this.activity.reloadPage();
        } else {
            TokenManager.getInstance(this.activity.getApplicationContext()).saveLoginTime();
            this.activity.pendingPage += 1;
            this.activity.startLoad(false);
        }
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoading();
    }
}
