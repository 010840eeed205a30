/*
 * Lazily created singleton that holds at most one listener. select forwards the position to it on
 * the calling thread.
 */
package com.torvimex.le.nav;

/**
 * Hands a channel picked in the side menu to the feed that registered.
 */
public final class TabRegistry {
	private static TabRegistry instance;
	private TabListener listener;

	public static synchronized TabRegistry getInstance() {
		if (instance == null) {
			instance = new TabRegistry();
		}
		return instance;
	}

	/**
	 * Replaces any earlier listener. When none is registered, select drops the position.
	 */
	public void register(TabListener l) {
		listener = l;
	}

	public void unregister() {
		listener = null;
	}

	public void select(int position) {
		if (listener != null) {
			listener.onTabChanged(position);
		}
	}
}
