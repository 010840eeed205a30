/*
 * Holds one shared ResultCallback in a single process-wide instance that is created on first
 * request.
 */
package com.torvimex.english;

public final class ListenerHolder {
	public ResultCallback listener;
	static ListenerHolder instance;

	public static ListenerHolder getInstance() {
		if (instance == null)
			instance = new ListenerHolder();
		return instance;
	}
}
