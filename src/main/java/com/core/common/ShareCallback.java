/*
 * Listener for the account events EventBus delivers; type is the account slot number the event
 * concerns.
 */
package com.core.common;

import com.core.ui.account.AuthToken;

/**
 * Told by EventBus of an account login (Login3rdActivity), its fetched name and messages.
 */
public interface ShareCallback {

	void onAuthorized(int type, AuthToken token);

	void onNameFetched(int type, String name);

	void onMessage(String message);
}
