/*
 * Scores a tap on a restudy answer. The correct option is always marked green and all options are
 * locked. A right answer plays sound 1 and calls finishWord. A wrong answer plays sound 2, shows
 * the bottom bar and marks the chosen option red, and the user then moves on themselves.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.R;

class RestudyAnswerListener implements View.OnClickListener {
	final VocRestudyActivity activity;

	RestudyAnswerListener(VocRestudyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Each option view's tag must hold its index as an Integer, and that index also selects
		// from optionViews.
		int option = (Integer) v.getTag();

		this.activity.optionViews[this.activity.correctIndex]
				.setBackgroundResource(R.drawable.voc_green);
		this.activity.optionViews[this.activity.correctIndex].setTextColor(this.activity
				.getResources().getColor(R.color.white));
		// Locking stops a second tap from being scored before the next word resets the options.
		for (int i = 0; i < this.activity.optionIds.length; i++) {
			this.activity.optionViews[i].setClickable(false);
		}

		// 点击正确答案
		if (option == this.activity.correctIndex) {
			// Playback errors are printed and swallowed, so scoring still continues.
			try {
				if (this.activity.soundEnabled) {
					this.activity.soundPool.play(this.activity.soundIds.get(1), 1,
						1, 0, 0, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.activity.finishWord();
		} else {
			try {
				if (this.activity.soundEnabled) {
					this.activity.soundPool.play(this.activity.soundIds.get(2), 1,
						1, 0, 0, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			this.activity.bottomBar.setVisibility(View.VISIBLE);

			this.activity.optionViews[option]
					.setBackgroundResource(R.drawable.voc_red);
			this.activity.optionViews[option].setTextColor(this.activity
					.getResources().getColor(R.color.white));
			this.activity.highlightOption(option);
		}
	}

}
