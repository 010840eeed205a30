/*
 * Parameters of one ImageLoader request; a null imageView makes the load do nothing, and a
 * placeholderId of 0 means no placeholder.
 */
package com.core.ui.image;

import android.view.View;
import android.widget.ImageView;

/**
 * What ImageLoader fills: the image view, the view showing the progress (a ProgressListener such
 * as CircleProgress) and the drawable shown until the image arrives.
 */
public class ImageRequest {

	public ImageView imageView;
	public View progressView;
	public int placeholderId;
}
