/*
 * Reacts to a page change in the word pager by showing text for the page and its two neighbours,
 * recycling far images, possibly loading more, and preparing the selected item.
 */
package com.torvimex.genglish;

import com.torvimex.genglish.base.BasePageListener;

final class PageChangeListener extends BasePageListener {

	final GshowActivity activity;

	PageChangeListener(GshowActivity genglishActivity) {
		this.activity = genglishActivity;
	}

	@Override
	public void onPageSelected(int position) {

        activity.showText(new int[] { position, position - 1, position + 1 });

        activity.recycleDistantImages(position);

        // With 10 items, selecting page 8 or 9 starts the next load unless one is already running.
        if ((position >= activity.items.size() - 2) && (!activity.isLoading())) {
            activity.startLoad(false);
        }

        activity.prepareItem(position);
    }
}
