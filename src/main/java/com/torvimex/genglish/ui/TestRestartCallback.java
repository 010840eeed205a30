/*
 * Restarts the vocabulary test owned by the submit task. It clears the answer strings, resets
 * every option view to white with grayblack text, and then starts a fresh TestLoadTask.
 */
package com.torvimex.genglish.ui;

import com.torvimex.genglish.R;

class TestRestartCallback implements BaseActivity.ActionCallback {
	final VocTestActivity.TestSubmitTask activity;

	TestRestartCallback(VocTestActivity.TestSubmitTask activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		// Cleared first, so ranks recorded in the previous round do not leak into the new round's
		// lists.
		this.activity.testActivity.wordTypes = "";
		this.activity.testActivity.wordLevels = "";
		this.activity.testActivity.ranks = "";

		for (int j = 0; j < this.activity.testActivity.optionIds.length; j++) {
			this.activity.testActivity.optionViews[j]
					.setBackgroundResource(R.drawable.voc_white);
			this.activity.testActivity.optionViews[j].setTextColor(this.activity.testActivity
					.getResources().getColorStateList(R.color.grayblack));
		}

		this.activity.testActivity.new TestLoadTask().execute();
	}

}
