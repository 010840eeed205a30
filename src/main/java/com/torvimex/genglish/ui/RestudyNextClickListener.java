package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Next-button handler that calls finishWord, the same step a correct restudy answer takes
 * directly.
 */
class RestudyNextClickListener implements View.OnClickListener {
	final VocRestudyActivity activity;

	RestudyNextClickListener(VocRestudyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finishWord();
	}

}
