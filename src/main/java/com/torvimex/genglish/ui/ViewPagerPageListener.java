package com.torvimex.genglish.ui;

import android.support.v4.view.ViewPager;

/**
 * Page-change listener that calls handleAction(3) whenever a new page is selected. Scroll offsets
 * and scroll state changes are ignored.
 */
class ViewPagerPageListener implements ViewPager.OnPageChangeListener {
	final VocViewPagerActivity activity;

	ViewPagerPageListener(VocViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		this.activity.handleAction(3);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
