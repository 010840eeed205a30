/*
 * Callback with a single no-argument method, onDone, that signals work is finished.
 */
package com.umeng.xp.controller;

/** Callback interface.  */
public interface DoneCallback {
	public void onDone();
}
