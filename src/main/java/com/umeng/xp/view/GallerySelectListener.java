/*
 * On each selection, records the raw gallery position for the next auto-scroll step, highlights
 * the matching pointer dot and sends an asynchronous report for the selected ad.
 */
package com.umeng.xp.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.umeng.common.Log;
import com.umeng.xp.AdItem;
import com.umeng.xp.net.ReportRequest;
import com.umeng.xp.net.XpReportClient;

import java.util.List;

class GallerySelectListener implements AdapterView.OnItemSelectedListener {
	final ExchangeGalleryView gallery;
	GallerySelectListener(ExchangeGalleryView gallery) {
		this.gallery = gallery;
	}
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// onDone increments this value, so storing the raw position here makes auto-scroll
		// continue from wherever the user swiped.
		gallery.currentPosition = position;
		Log.debug(ExchangeGalleryView.TAG, "onItemSelected pos=" + gallery.currentPosition);
		position = gallery.toRealPosition(position);
		ImageView pointer = (ImageView) gallery.pointViews.get(position);
		// Only the dot at the mapped index gets the selected drawable; every other dot is reset to
		// normal.
		for(ImageView i : (List<ImageView>)gallery.pointViews) {
			if(pointer == i)
				i.setImageResource(gallery.resources.drawable("umeng_xp_point_selected"));
			else
				i.setImageResource(gallery.resources.drawable("umeng_xp_point_normal"));
		}
		// The report carries only the selected ad, with layout type, slot and session taken from
		// the data service; no result callback is given.
		ReportRequest request = new ReportRequest.ReportRequestBuilder(gallery.context)
										  .setPageIndex(0)
										  .setItemIndex(0)
										  .setActionType(3)
										  .setLayoutType(gallery.dataService.layoutType)
										  .setItems(new AdItem[]{(AdItem) gallery.dataList.get(position)})
										  .setSlotId(gallery.dataService.slot_id)
										  .setSessionId(gallery.dataService.sessionId)
										  .build();
		 new XpReportClient(gallery.context).sendAsync(request, null);
	}
	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
