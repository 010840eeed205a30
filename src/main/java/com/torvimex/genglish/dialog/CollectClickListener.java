/*
 * Toggles whether the dialog's word is collected in CollectManager, shows a toast for the action
 * taken, and closes the dialog; LongClickDialog.setupCollect picked the matching label when the
 * menu was built.
 */
package com.torvimex.genglish.dialog;

import android.view.View;
import android.widget.Toast;

import com.torvimex.genglish.helper.CollectManager;

class CollectClickListener implements View.OnClickListener {

	final LongClickDialog owner;

	CollectClickListener(LongClickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (CollectManager.getInstance().isFileCollected(owner.word)) {
			CollectManager.getInstance().uncollectFile(owner.word);
			Toast.makeText(owner.activity, "删除成功", Toast.LENGTH_SHORT).show();
		} else {
			CollectManager.getInstance().collectFile(owner.word);
			Toast.makeText(owner.activity, "收藏成功", Toast.LENGTH_SHORT).show();
		}
		owner.dismiss();
	}
}
