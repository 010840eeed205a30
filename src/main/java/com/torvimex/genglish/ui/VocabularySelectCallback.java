package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.model.UserSession;

/**
 * Applies a volume picked in the type dialog. It closes the dialog, makes the object the
 * activity's current volume, saves it in the session under selectVolType, and then calls
 * loadVolume.
 */
class VocabularySelectCallback implements ItemActions.ItemActionListener {
	final VocabularyActivity activity;

	VocabularySelectCallback(VocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemAction(int action, AVObject object,
			String text) {
		this.activity.typeDialog.dismiss();
		this.activity.volume = object;
		UserSession.saveObject("selectVolType", object);
		this.activity.loadVolume();
	}

}
