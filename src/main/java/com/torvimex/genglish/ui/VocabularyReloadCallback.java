package com.torvimex.genglish.ui;

/**
 * Action callback that reopens the vocabulary activity's volume selection dialog through
 * showTypeDialog.
 */
class VocabularyReloadCallback implements BaseActivity.ActionCallback {
	final VocabularyActivity activity;

	VocabularyReloadCallback(VocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAction() {
		this.activity.showTypeDialog();
	}

}
