/*
 * Forwards every item action from the challenge list adapter, unchanged, to
 * ItemActions.performAction, using the owning query callback's activity as the context.
 */
package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;

class ChallengeListItemListener implements ItemActions.ItemActionListener {
	final ChallengeListQueryCallback parent;

	ChallengeListItemListener(ChallengeListQueryCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onItemAction(int action, AVObject object, String type) {
		ItemActions.performAction(this.parent.activity, action, object, type);
	}
}
