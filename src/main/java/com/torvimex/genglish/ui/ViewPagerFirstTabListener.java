package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Click handler that passes action 0 to the view pager activity's handleAction.
 */
class ViewPagerFirstTabListener implements View.OnClickListener {
	final VocViewPagerActivity activity;

	ViewPagerFirstTabListener(VocViewPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.handleAction(0);
	}

}
