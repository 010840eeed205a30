package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Opens VocTestActivity. If no word volume is chosen yet, it shows a prompt and the volume picker
 * instead.
 */
class VocabularyTestListener implements View.OnClickListener {
	final VocabularyActivity activity;

	VocabularyTestListener(VocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (this.activity.volume == null) {
			this.activity.showTitleOnUiThread("请选择学习词库");
			this.activity.showTypeDialog();
		} else {
			VocTestActivity.start(this.activity);
		}
	}

}
