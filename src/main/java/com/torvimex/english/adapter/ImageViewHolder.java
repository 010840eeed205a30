/*
 * Row holder for ImageListAdapter: an ImageRequest carrying the three text views getView fills and
 * a reference to the owning adapter.
 */
package com.torvimex.english.adapter;

import android.widget.TextView;

import com.core.ui.image.ImageRequest;

public final class ImageViewHolder extends ImageRequest {

	final ImageListAdapter adapter;
	public TextView dateView;
	public TextView summaryView;
	public TextView titleView;

	public ImageViewHolder(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

}
