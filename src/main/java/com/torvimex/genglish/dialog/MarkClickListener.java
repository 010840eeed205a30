/*
 * Toggles the word in the dialog's bookmark list. It adds the word at the front when indexOfWord
 * finds no match by objectId, and removes it otherwise. It then saves the list under the class
 * name plus "_mark" and closes the dialog.
 */
package com.torvimex.genglish.dialog;

import android.view.View;
import android.widget.Toast;

import com.torvimex.genglish.model.UserSession;

class MarkClickListener implements View.OnClickListener {

	final LongClickDialog owner;

	MarkClickListener(LongClickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int index = owner.indexOfWord(owner.marks);
		if (index < 0) {
			// Inserting at index 0 keeps the newest bookmark first.
			owner.marks.add(0, owner.word);
			Toast.makeText(owner.activity, "成功添加一条新的书签",
					Toast.LENGTH_SHORT).show();
			owner.dismiss();
		} else {
			owner.marks.remove(index);
			Toast.makeText(owner.activity, "删除成功", Toast.LENGTH_SHORT).show();
			owner.dismiss();
		}
		UserSession.saveList(owner.word.getClassName() + "_mark", owner.marks);
	}
}
