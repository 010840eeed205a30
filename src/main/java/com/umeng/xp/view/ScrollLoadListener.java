package com.umeng.xp.view;

import android.view.View;
import android.widget.AbsListView;

import com.umeng.common.Log;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;

/**
 * Simple scroll event listener, loads the next page of data when the list
 * is scrolled near its end.
 */
public class ScrollLoadListener implements AbsListView.OnScrollListener {
    boolean loading;
    ExchangeDataService dataService;
    final ExchangeLauncher dialog;

    public ScrollLoadListener(ExchangeLauncher dialog, ExchangeDataService dataService) {
        this.dialog = dialog;
        loading = false;
        this.dataService = dataService;
    }

    /**
     * page_index of 0 or less becomes 1 and is then incremented, so requests ask for page 2, 3 and
     * so on. Every request sets pagination, and loading until NextPageCallback has a page.
     */
    public void loadNextPage() {
        NextPageCallback onNextPage = new NextPageCallback(this);
        loading = true;
        this.dataService.pagination = true;
        if (dataService.page_index <= 0) {
            dataService.page_index = 1;
        }
        dataService.page_index++;
        this.dataService.requestDataAsyn(this.dialog.context,onNextPage);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // When every row fits on screen, loading is set; only a requested page that arrives
        // resets it, so this listener then requests no pages.
        if (firstVisibleItem == 0 && visibleItemCount == totalItemCount) {
            loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!loading) {
            if (dialog.footerView.getVisibility() != View.VISIBLE) {
                dialog.footerView.setVisibility(View.VISIBLE);
                dialog.footerView.setClickable(false);
            }
            // Requests when the last visible position is within 2 of the count (the count includes
            // the footer) and scrolling has stopped.
            if (Math.abs(dialog.listView.getLastVisiblePosition() - dialog.listView.getCount()) <= 2) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    Log.c(ExchangeConstants.LOG_TAG, "requesting next page...");
                    loadNextPage();
                }
            }
        }
    }
}
