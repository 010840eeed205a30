/*
 * Handles a tap on a gallery page by looking up the ad at the mapped data index and passing it to
 * AdClickHandler.
 */
package com.umeng.xp.view;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.xp.AdItem;
import com.umeng.xp.controller.AdClickHandler;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final ExchangeGalleryView gallery;
	GalleryItemClickListener(ExchangeGalleryView gallery) {
		this.gallery = gallery;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		int realPosition = gallery.toRealPosition(position);
		AdItem ad = (AdItem) gallery.dataList.get(realPosition);
		// The ad comes from the mapped index, while the unmapped gallery position is what gets
		// passed along.
		AdClickHandler.handleAdClick(ad, gallery.context, gallery.dataService, position, true);
	}
}
