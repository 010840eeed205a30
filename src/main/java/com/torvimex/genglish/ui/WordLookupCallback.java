package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.dialog.LongClickDialog;
import com.torvimex.genglish.dialog.VocabularyDialog;

import java.util.List;

/**
 * Finishes a cloud word lookup started by WordSpanClickListener. The first match opens a
 * VocabularyDialog. An error or an empty result opens a LongClickDialog for the activity's item
 * and the clicked word instead.
 */
class WordLookupCallback extends FindCallback {
	final WordSpanClickListener parent;
	final String word;

	WordLookupCallback(WordSpanClickListener parent, String word) {
		this.parent = parent;
		this.word = word;
	}
	
	@Override
	public void done(List list, AVException avException) {
		// The error is checked first, so the list is sized only when the query succeeded.
		if (avException == null && list.size() > 0) {
			VocabularyDialog dialog = new VocabularyDialog(
					this.parent.activity, (AVObject) list.get(0));
			dialog.show();
		} else {
			LongClickDialog dialog = new LongClickDialog(this.parent.activity,
					this.parent.activity.item, word);
			dialog.show();
		}
	}
}
