/*
 * Removes a favorite Article from FavoriteListAdapter's items once its removal animation ends,
 * then refreshes the list.
 */
package com.torvimex.english.adapter;

import android.view.animation.Animation;

import com.torvimex.le.model.Article;
import com.torvimex.le.util.AnimationEndHandler;

/**
 * Remove item animation listener
 * 
 */
final class RemoveItemAnimationListener extends AnimationEndHandler {
	final FavoriteListAdapter owner;
	private final Article     item;

	RemoveItemAnimationListener(FavoriteListAdapter adapter, Article item) {
		this.owner = adapter;
		this.item = item;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		// Done at the animation's end so the row stays in place while it animates.
		owner.items.remove(item);
		owner.notifyDataSetChanged();
	}
}
