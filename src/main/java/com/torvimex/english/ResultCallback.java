/*
 * Single-method callback taking an integer result; ListenerHolder keeps one instance.
 */
package com.torvimex.english;

public interface ResultCallback {
	void onResult(int result);
}
