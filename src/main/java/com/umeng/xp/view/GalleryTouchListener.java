/*
 * Pauses auto-scroll while a finger is on the gallery. A press interrupts the timer thread, and a
 * release starts a fresh one when there is more than one item.
 */
package com.umeng.xp.view;

import android.view.MotionEvent;
import android.view.View;

import com.umeng.xp.controller.ScrollTimerThread;

class GalleryTouchListener implements View.OnTouchListener {
	final ExchangeGalleryView gallery;
	GalleryTouchListener(ExchangeGalleryView gallery) {
		this.gallery = gallery;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(gallery.autoScrollThread != null)
					gallery.autoScrollThread.interrupt();
				break;
			case MotionEvent.ACTION_UP:
				if(gallery.dataList.size() > 1 && gallery.autoScroll) {
					gallery.autoScrollThread = new ScrollTimerThread(gallery);
					gallery.autoScrollThread.start();
				}
				break;
			default:
		}
		// Returning false leaves the event to the gallery for its own scrolling and clicks.
		return false;
	}
}
