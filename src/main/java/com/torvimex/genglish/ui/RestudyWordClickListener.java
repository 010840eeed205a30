package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.dialog.VocabularyDialog;

/**
 * Opens a VocabularyDialog for the first entry of the activity's words list, read on every click.
 * The list must not be empty, or get(0) throws.
 */
class RestudyWordClickListener implements View.OnClickListener {
	final VocRestudyActivity activity;

	RestudyWordClickListener(VocRestudyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		VocabularyDialog dialog = new VocabularyDialog(this.activity,
				this.activity.words.get(0));
		dialog.show();
	}

}
