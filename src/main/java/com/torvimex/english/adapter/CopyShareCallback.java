/*
 * Handles a two-option popup for one favorite Article. Option 0 copies its content to the
 * clipboard and shows a toast, and option 1 opens ShareActivity for it.
 */
package com.torvimex.english.adapter;

import com.torvimex.le.ShareActivity;
import com.torvimex.le.model.Article;
import com.torvimex.le.ui.AnimHelper;
import com.torvimex.le.ui.ChoiceListener;
import com.torvimex.le.util.ClipboardHelper;

/**
 * Article item option callback
 * 
 */
final class CopyShareCallback implements ChoiceListener {
	final FavoriteListAdapter owner;
	private final Article     item;

	CopyShareCallback(FavoriteListAdapter adapter, Article item) {
		this.owner = adapter;
		this.item = item;
	}

	@Override
	public boolean onChoiceSelected(int position) {
		switch (position) {
		// 0 copy
		case 0:
			ClipboardHelper.getInstance(owner.activity).copy(item.content);
			AnimHelper.showToast(owner.activity, "复制文字成功");
			break;

		// 1 zhuanfa
		case 1:
			ShareActivity.launch(owner.activity, item);
			break;

		// Any other index does nothing, yet the choice is still reported as handled.
		default:
			break;
		}
		return true;
	}
}
