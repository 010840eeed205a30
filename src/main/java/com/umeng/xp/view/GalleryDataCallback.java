/*
 * Receives the asynchronously loaded ad list and picks the view to show. A zero code, a null list
 * or an empty list after filtering shows the error page. Otherwise it trims the list to maxPoints,
 * builds the gallery and starts auto-scrolling.
 */
package com.umeng.xp.view;

import com.umeng.common.Log;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ScrollTimerThread;
import com.umeng.xp.controller.XpListenersCenter;

import java.util.List;

class GalleryDataCallback implements XpListenersCenter.OnDataLoadListener {
	final ExchangeGalleryView gallery;
	GalleryDataCallback(ExchangeGalleryView gallery) {
		this.gallery = gallery;
	}
	@Override
	public void onDataLoaded(int code, List list) {
		if(code == 0) {
			Log.info(ExchangeConstants.LOG_TAG, "failed to get request data");
			gallery.showOnly(gallery.errorView);
		} else {
			gallery.dataList = list;
			if(gallery.dataList == null){
				gallery.showOnly(gallery.errorView);
			} else {
				gallery.filterItems(gallery.dataList);
				if(gallery.dataList.size() == 0) {
					gallery.showOnly(gallery.errorView);
				} else {
					// Removing from the end keeps the lower indexes stable; for example, 13 items
					// become the first 10.
					if(gallery.dataList.size() > gallery.maxPoints)
					for(int i = gallery.dataList.size() - 1; i >= gallery.maxPoints; i --) {
						gallery.dataList.remove(i);
					}
					gallery.setupGallery();
					// A single item gets no scroll timer.
					if(gallery.dataList.size() > 1 && gallery.autoScroll) {//more than one
						gallery.autoScrollThread = new ScrollTimerThread(gallery);
						gallery.autoScrollThread.start();
					}
				}
			}
		}
	}
	
}
