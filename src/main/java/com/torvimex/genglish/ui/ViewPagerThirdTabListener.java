package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Click handler that passes action 2 to the view pager activity's handleAction.
 */
class ViewPagerThirdTabListener implements View.OnClickListener {
	final VocViewPagerActivity activity;

	ViewPagerThirdTabListener(VocViewPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.handleAction(2);
	}

}
