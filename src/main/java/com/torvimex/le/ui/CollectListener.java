/*
 * Receives the result of a collect toggle, on the main thread.
 */
package com.torvimex.le.ui;

import com.torvimex.le.model.Article;

public abstract interface CollectListener {
	public abstract void onCollected(Article item);

	public abstract void onUncollected(Article item);
}
