package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.R;

/**
 * Resets the test options to white backgrounds with grayblack text. It then hides the option at
 * the current correctIndex and calls showQuestion to display the next question.
 */
class TestResetRunnable implements Runnable {
	final VocTestActivity activity;

	TestResetRunnable(VocTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int j = 0; j < this.activity.optionIds.length; j++) {
			this.activity.optionViews[j].setBackgroundResource(R.drawable.voc_white);
			this.activity.optionViews[j].setTextColor(this.activity
					.getResources().getColorStateList(R.color.grayblack));
		}
		this.activity.optionViews[this.activity.correctIndex]
				.setVisibility(View.INVISIBLE);
		this.activity.showQuestion();
	}

}
