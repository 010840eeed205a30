/*
 * Receives the result of the first load attempt. On SUCCESS it forwards the items and then runs
 * reloadData. On failure it logs and starts a new DataLoadTask whose listener is a
 * CacheFallbackListener.
 */
package com.umeng.xp.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.common.Log;

import java.util.List;
import java.util.Map;

class CacheLoadListener implements OnDataLoadListener {
	private final boolean refresh;
	private final OnDataLoadListener delegate;
	final ExchangeDataService service;

	CacheLoadListener(ExchangeDataService exchangeDataService,
			OnDataLoadListener delegate, boolean refresh) {
		this.service = exchangeDataService;
		this.delegate = delegate;
		this.refresh = refresh;
	}

	final void reloadData(boolean refresh) {
		// When page_index is 0 or more: with refresh, the cacheKey entry is first removed from the
		// prefsName preferences, then a DataLoadTask with no listener is started.
		if (service.page_index >= 0) {
			if (refresh) {
				SharedPreferences sp = service.mContext.getSharedPreferences(
						service.prefsName, Context.MODE_PRIVATE);
				final SharedPreferences.Editor editor = sp.edit();
				editor.remove(service.cacheKey);
				editor.commit();

			}
			new DataLoadTask(service, null, 0, null).start();
		}
		
		// With refresh, a further task with no listener starts, using the request params without
		// sid. So refresh with page_index 0 or more starts two tasks.
		if(refresh){
			Map<String,String> reqParams = service.getRequestParams();
			if(reqParams.containsKey("sid")){
				reqParams.remove("sid");
			}
			new DataLoadTask(service, null, 0, reqParams).start();
		}
		
	}

	@Override
	/** onDataLoaded delegates delegate's implementation. */
	public void onDataLoaded(int loadingStatus, List items) {
		if (loadingStatus == SUCCESS) {
			// The caller gets the items before any reload task starts.
			this.delegate.onDataLoaded(loadingStatus, items);
			this.reloadData(refresh);
		} else {
			Log.info(service.logTag, "Get from cache failed...");
			OnDataLoadListener fallback = new CacheFallbackListener(this,
					delegate, refresh);
			new DataLoadTask(service, fallback, 0, null).start();
		}
	}

}
