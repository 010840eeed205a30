/*
 * Callback whose single no-argument method reports a refresh request.
 */
package com.umeng.xp.controller;

public interface OnRefreshListener {
	public void onRefresh();
}
