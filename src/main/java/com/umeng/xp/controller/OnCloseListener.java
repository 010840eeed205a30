/*
 * Callback whose single no-argument method reports a close.
 */
package com.umeng.xp.controller;

public interface OnCloseListener {
	public void onClose();
}
