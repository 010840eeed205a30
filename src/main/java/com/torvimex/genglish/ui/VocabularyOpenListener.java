package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Click handler that runs the vocabulary activity's checkOfflineState each time the view is
 * tapped.
 */
class VocabularyOpenListener implements View.OnClickListener {
	final VocabularyActivity activity;

	VocabularyOpenListener(VocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.checkOfflineState();
	}

}
