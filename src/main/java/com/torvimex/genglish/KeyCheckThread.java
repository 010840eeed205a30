/*
 * Thread subclass that keeps the GetKeyActivity it was created with.
 */
package com.torvimex.genglish;

final class KeyCheckThread extends Thread {

	final GetKeyActivity activity;
	
	KeyCheckThread(GetKeyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	}
}
