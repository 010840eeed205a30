/*
 * Holds a row's root view, title and icon; as an ImageRequest subclass it can be passed wherever
 * an ImageRequest is expected.
 */
package com.torvimex.english.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.ui.image.ImageRequest;

public final class ItemViewHolder extends ImageRequest{
	View root;
	TextView title;
	ImageView icon;
}
