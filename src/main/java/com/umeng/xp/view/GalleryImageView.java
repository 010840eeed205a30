/*
 * Plain ImageView subclass for gallery pages that keeps a reference to its owning gallery.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.widget.ImageView;

class GalleryImageView extends ImageView {
	final ExchangeGalleryView gallery;
	GalleryImageView(ExchangeGalleryView gallery, Context context) {
		super(context);
		this.gallery = gallery;
	}
	
}
