/*
 * Shows the challenge rules in a ConfirmDialog with the cancel button hidden: the most-supported
 * entries go to the home page, one challenge per translation, and one support per entry per day.
 */
package com.torvimex.genglish.ui;

import com.torvimex.genglish.dialog.ConfirmDialog;

class ChallengeTransRulesCallback implements BaseActivity.ActionCallback {
	final ChallengeTransActivity activity;

	ChallengeTransRulesCallback(ChallengeTransActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAction() {
		ConfirmDialog dialog = new ConfirmDialog(this.activity, null)
			.setMessage("支持数量最多的将推荐到首页")
			.setDescription("每条中文翻译只能挑战一次，每天只能对每条挑战支持一次，挑战成功后有机会获取兑奖口令。")
			.setConfirmText("我知道了").hideCancel();
		dialog.show();
	}

}
