/*
 * Click handler that opens a ChallengeDialog for the activity's item. The item is read at click
 * time, so the dialog reflects whatever item is set then.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.dialog.ChallengeDialog;

class ChallengeTransShowListener implements View.OnClickListener {
	final ChallengeTransActivity activity;

	ChallengeTransShowListener(ChallengeTransActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ChallengeDialog dialog = new ChallengeDialog(this.activity, this.activity.item);
		dialog.show();
	}

}
