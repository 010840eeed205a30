/*
 * Callback that TabRegistry.select calls with the position of the picked channel.
 */
package com.torvimex.le.nav;

public interface TabListener {
	void onTabChanged(int position);
}
