/*
 * Scroll listener that pages more data into an EmbededContainer. onScroll records when the whole
 * list fits on screen. Until then, onScrollStateChanged switches the footer to its loading state
 * and calls loadNextPage when scrolling stops near the bottom.
 */
package com.umeng.xp.view;

import android.view.View;
import android.widget.AbsListView;

import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.res.Strings;

public class ScrollPageLoader implements AbsListView.OnScrollListener {

    final EmbededContainer container;
    /**
     * Never reset in this class once set.
     */
    private boolean allItemsVisible;
    ExchangeDataService dataService;
    
    public ScrollPageLoader(EmbededContainer container, ExchangeDataService dataService){
        this.container = container;
        allItemsVisible = false;
        this.dataService = dataService;
    }
    
    public void loadNextPage(){
        PageLoadCallback pageLoadCallback = new PageLoadCallback(this);
        // Flags the request as pagination, then passes this loader to the callback for the
        // asynchronous result.
        dataService.pagination = true;
        // Example: after setInteraction sets page_index to 0, it becomes 1 and then 2, so the
        // first extra request asks for page 2; later calls ask for 3, 4 and so on.
        if(dataService.page_index <= 0){
            dataService.page_index = 1;
        }
        dataService.page_index++;

        dataService.requestDataAsyn(container.context, pageLoadCallback);        
    }
    
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // once every item fits on screen, no further pages are requested
        if(firstVisibleItem == 0 && visibleItemCount == totalItemCount){
            allItemsVisible = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(!allItemsVisible){
            // The footer switches to the loading state only once; later state changes find the
            // icon already visible.
            if(container.footerIcon.getVisibility() != View.VISIBLE) {
                container.footerIcon.setVisibility(View.VISIBLE);
                container.footerText.setText(Strings.loadingMore(container.context));
            }
            // getCount includes the footer and getLastVisiblePosition is an index, so at the very
            // bottom the gap is 1. For example, count 7 and last visible 5 give a gap of 2, which
            // triggers a load.
            if(Math.abs(container.listView.getLastVisiblePosition() - container.listView.getCount()) <=2
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                loadNextPage();
            }    
        }
    }

}
