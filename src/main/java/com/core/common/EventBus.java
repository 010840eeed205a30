/*
 * Process-wide list of ShareCallbacks that fans account events out to them; the payload's type
 * picks which callback method runs.
 */
package com.core.common;

import com.core.ui.account.AuthToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands account events to the registered ShareCallbacks: post(type, token, null) after a login,
 * post(type, name, null) when the account name is known, post(-1, type, message) on a cancel.
 */
public final class EventBus {

	private static EventBus instance;
	private final List<ShareCallback> callbacks = new ArrayList<ShareCallback>();

	public static synchronized EventBus getInstance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	public synchronized void register(ShareCallback callback) {
		// Registering the same callback twice keeps a single entry.
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public synchronized void unregister(ShareCallback callback) {
		callbacks.remove(callback);
	}

	public void post(int id, Object payload, String msg) {
		List<ShareCallback> list;
		synchronized (this) {
			// Callbacks are called on a copy made under the lock. This lets them register or
			// unregister during delivery without disturbing the loop, and delivery runs outside
			// the lock.
			list = new ArrayList<ShareCallback>(callbacks);
		}
		for (ShareCallback callback : list) {
			// A negative id skips both typed calls, so post(-1, type, message) reaches onMessage
			// alone. Otherwise an AuthToken payload goes to onAuthorized and a String payload to
			// onNameFetched.
			if (id >= 0 && payload instanceof AuthToken) {
				callback.onAuthorized(id, (AuthToken) payload);
			} else if (id >= 0 && payload instanceof String) {
				callback.onNameFetched(id, (String) payload);
			}
			if (msg != null) {
				callback.onMessage(msg);
			}
		}
	}
}
