package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Opens VocViewPagerActivity with argument 0. If no word volume is chosen yet, it shows a prompt
 * and the volume picker instead.
 */
class VocabularyPagerZeroListener implements View.OnClickListener {
	final VocabularyActivity activity;

	VocabularyPagerZeroListener(VocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (this.activity.volume == null) {
			this.activity.showTitleOnUiThread("请选择学习词库");
			this.activity.showTypeDialog();
		} else {
			VocViewPagerActivity.start(this.activity, 0);
		}
	}

}
