/*
 * Handles the text menu EnglishVoteAdapter shows for one article. Position 0 copies the text and
 * toasts, 1 passes the article to the adapter's collect controller, and 2 opens the share screen.
 * Other positions do nothing, and true is always returned.
 */
package com.torvimex.english.adapter;

import com.torvimex.le.ShareActivity;
import com.torvimex.le.model.Article;
import com.torvimex.le.ui.AnimHelper;
import com.torvimex.le.ui.ChoiceListener;
import com.torvimex.le.util.ClipboardHelper;

final class VoteMenuListener implements ChoiceListener {

	final EnglishVoteAdapter adapter;
	private final Article item;

	VoteMenuListener(EnglishVoteAdapter adapter, Article item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final boolean onChoiceSelected(int position) {
		switch (position) {
		case 0:
			ClipboardHelper.getInstance(adapter.activity).copy(item.content);
			AnimHelper.showToast(adapter.activity, "复制文字成功");
			break;

		case 1:
			adapter.favoriteManager.collect(item);
			break;

		case 2:
			ShareActivity.launch(adapter.activity, item);
			break;
		}
		return true;
	}
}
