/*
 * Handles the result of a next-page request started by ScrollLoadListener. When the status is
 * non-zero and items remain after filterItems, it appends them to the dialog's items and adapter,
 * clears the loading flag, and sends an impression report. Any other result ends paging: it
 * removes the scroll listener and stops the footer's loading icon, then turns the footer into a
 * tap-to-top control or removes it.
 */
package com.umeng.xp.view;

import android.view.View;

import com.umeng.common.Log;
import com.umeng.xp.a_2;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.XpListenersCenter$c;
import com.umeng.xp.net.XpReportClient;
import com.umeng.xp.net.f;
import com.umeng.xp.net.f$a;

import java.util.List;

/**
 * Receives the next page of items, appends them to the list and reports them.
 */
class NextPageCallback implements XpListenersCenter$c {
    final ScrollLoadListener scrollListener;

    NextPageCallback(ScrollLoadListener scrollLoadListener) {
        this.scrollListener = scrollLoadListener;
    }

    @Override
    public void a(int status, List items) {
        // Status 0 leaves this null, so that case and a page whose items were all filtered out
        // take the same failure path.
        List newItems = null;
        if(status != 0) {
            newItems = scrollListener.dialog.filterItems(items);
        }

        if(newItems != null && newItems.size() > 0) {
            // Because loading is cleared only here, ScrollLoadListener can ask for another page
            // only after a success.
            scrollListener.loading = false;
            scrollListener.dialog.items.addAll(newItems);
            scrollListener.dialog.adapter
                    .a(newItems);
            // The report's b value is the position of the first new item: with 10 items shown and
            // 5 arriving, items grows to 15, and 15 minus 5 gives 10. pageIndex is
            // pre-incremented, so the first appended page reports 6.
            f request = new f$a(scrollListener.dialog.context)
                    .a(0)
                    .b(scrollListener.dialog.items.size()
                            - newItems
                            .size())
                    .d(++scrollListener.dialog
                            .pageIndex)
                    .c(7)
                    .a((a_2[]) newItems.toArray(new a_2[0]))
                    .a(scrollListener.dataService.slot_id)
                    .b(scrollListener.dataService.sessionId)
                    .a();
            new XpReportClient(scrollListener.dialog.context).sendAsync(
                    request, null);
        } else {
            /**
             * Tell the user that loading the next page failed.
             */
            Log.c(ExchangeConstants.LOG_TAG,
                    "Failed to request next page.");
            scrollListener.dialog.listView.setOnScrollListener(null);
            scrollListener.dialog.loadingIcon.clearAnimation();
            scrollListener.dialog.loadingIcon.setVisibility(View.GONE);

            // The retry text appears only when the list overflows the screen, meaning the first
            // visible row is past 0 or the last visible row is before the final one. Otherwise the
            // footer is removed.
            if (scrollListener.dialog.retryText != null
                    && (scrollListener.dialog.listView
                    .getFirstVisiblePosition() > 0 || scrollListener.dialog
                    .listView.getLastVisiblePosition() < scrollListener.dialog
                    .listView.getCount() - 1)) {
                scrollListener.dialog.retryText
                        .setText(com.umeng.xp.a.e
                                .g(scrollListener.dialog.context));
                scrollListener.dialog.footerView.setClickable(true);
                scrollListener.dialog.footerView
                        .setOnClickListener(new RetryClickListener(this));
            } else {
                scrollListener.dialog.listView
                        .removeFooterView(scrollListener.dialog.footerView);
            }
        }
    }
}
