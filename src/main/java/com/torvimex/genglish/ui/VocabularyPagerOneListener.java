package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Opens VocViewPagerActivity with argument 1. If no word volume is chosen yet, it shows a prompt
 * and the volume picker instead.
 */
class VocabularyPagerOneListener implements View.OnClickListener {
	final VocabularyActivity activity;

	VocabularyPagerOneListener(VocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (this.activity.volume == null) {
			this.activity.showTitleOnUiThread("请选择学习词库");
			this.activity.showTypeDialog();
		} else {
			VocViewPagerActivity.start(this.activity, 1);
		}
	}

}
