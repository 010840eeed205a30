/*
 * Adapter for the endless gallery. It reports Integer.MAX_VALUE items and maps each position
 * through toRealPosition onto the prebuilt page views, so the same few views are returned again
 * and again.
 */
package com.umeng.xp.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.umeng.common.net.ImageLoader;
import com.umeng.xp.AdItem;

class GalleryAdapter extends BaseAdapter {
	final ExchangeGalleryView gallery;

	GalleryAdapter(ExchangeGalleryView gallery) {
		this.gallery = gallery;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored; the stored page for the mapped index is returned, and its image
		// is loaded only while it has no drawable yet.
		position = gallery.toRealPosition(position);
		ViewGroup v = (ViewGroup)gallery.pageViews.get(position);
		ImageView iv = (ImageView)v.getChildAt(0);
		AdItem ad = (AdItem) gallery.dataList.get(position);
		if(iv.getDrawable() == null)
			ImageLoader.loadImage(gallery.context, iv, ad.imageUrl, false);
		// The page animation runs only during an auto-scroll step, after onDone has set animating.
		if(gallery.animating)
			iv.startAnimation(gallery.pageAnimation);
		v.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
				Gallery.LayoutParams.MATCH_PARENT));
		return v;
	}
};
