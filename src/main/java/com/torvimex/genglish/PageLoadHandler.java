/*
 * Builds the pager once item data has loaded: one page view per item, an adapter, a page listener,
 * then the starting page chosen by the message code.
 */
package com.torvimex.genglish;

import android.os.Handler;
import android.os.Message;

import com.torvimex.genglish.adapter.SimplePagerAdapter;

final class PageLoadHandler extends Handler {
	final GshowActivity host;
	PageLoadHandler(GshowActivity host) {
		this.host = host;
	}
	@Override
	public final void handleMessage(Message msg) {
		host.hideLoading();
		// Page views are created one-to-one with items.
		for (int i = 0; i < host.items.size(); i++) {
			host.pageViews.add(host.createPageView());
		}
        host.pagerAdapter = new SimplePagerAdapter(host.pageViews);
        host.viewPager.setAdapter(host.pagerAdapter);
        host.viewPager.setOnPageChangeListener(new PageChangeListener(host));
        int position;
        // A what of 0 resumes at the saved offline position; any other value reads the "position"
        // extra, which must be present.
        if (msg.what == 0) {
			position = host.preferences.getOfflinePosition();
        } else {
        	position = (Integer) host.extras.get("position");
        }
        host.viewPager.setCurrentItem(position);
        // Selecting page 0 on a new pager fires no page change, so the first item is shown and
        // prepared directly.
        if (position == 0) {
        	host.showText(0, 1); 
        	host.prepareItem(0);
        }
        host.hideHint();
	}
}
