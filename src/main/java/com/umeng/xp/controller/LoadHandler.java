/*
 * Delivers a DataLoadTask's result on the thread whose Looper was current when this handler was
 * built. A non-null msg.obj is cast to the item List, filtered of installed apps when
 * filterInstalledApp is set, and reported as SUCCESS. A null message or object reports FAILURE
 * with null items. Nothing happens when the task has no listener.
 */
package com.umeng.xp.controller;

import android.os.Handler;
import android.os.Message;

import com.umeng.xp.common.ExchangeConstants;

import java.util.List;

class LoadHandler extends Handler {
	final DataLoadTask task;

	LoadHandler(DataLoadTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		if (this.task.listener != null) {
			if (msg != null && msg.obj != null) {
				List items = (List) msg.obj;
				if (ExchangeConstants.filterInstalledApp) {
					task.service.filterInstalledApps(items);
				}
				this.task.listener.onDataLoaded(OnDataLoadListener.SUCCESS, items);
			} else {
				this.task.listener.onDataLoaded(OnDataLoadListener.FAILURE, null);
			}
		}
	}
}
