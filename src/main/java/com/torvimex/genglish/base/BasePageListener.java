/*
 * Gives ViewPager.OnPageChangeListener empty scroll-state and scrolled callbacks, so a subclass
 * needs to implement only onPageSelected.
 */
package com.torvimex.genglish.base;

import android.support.v4.view.ViewPager;

/***
 * 抽象的ViewPage Listener
 */
public abstract class BasePageListener implements ViewPager.OnPageChangeListener {

	public BasePageListener(){
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

}
