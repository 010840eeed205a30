/*
 * Handles the network load started after a cache read fails. It always forwards the result to the
 * caller's listener first. Only on SUCCESS does it then call reloadData on the CacheLoadListener
 * that created it, with the stored refresh flag.
 */
package com.umeng.xp.controller;

import java.util.List;

class CacheFallbackListener implements OnDataLoadListener {
	final CacheLoadListener parent;
	private final OnDataLoadListener delegate;
	private final boolean refresh;

	CacheFallbackListener(CacheLoadListener parent, OnDataLoadListener delegate,
			boolean refresh) {
		this.parent = parent;
		this.delegate = delegate;
		this.refresh = refresh;
	}

	@Override
	public void onDataLoaded(int loadingStatus, List items) {
		this.delegate.onDataLoaded(loadingStatus, items);

		// reload data after a successful load.
		if (loadingStatus == SUCCESS) {
			parent.reloadData(refresh);
		}
	}
}
