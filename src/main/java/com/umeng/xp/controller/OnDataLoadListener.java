/*
 * Receives a load status, SUCCESS (1) or FAILURE (0), and the items, which are null on failure.
 */
package com.umeng.xp.controller;

import java.util.List;

public interface OnDataLoadListener {
	public static final int SUCCESS = 1;
	public static final int FAILURE = 0;

	public void onDataLoaded(int loadingStatus, List items);
}
