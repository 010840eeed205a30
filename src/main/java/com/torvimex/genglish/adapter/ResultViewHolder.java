/*
 * Holds one row's views; being an ImageRequest, the holder itself is what ImageLoader fills.
 */
package com.torvimex.genglish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.ui.image.ImageRequest;

public final class ResultViewHolder extends ImageRequest {
    TextView titleView;
    ImageView actionButton;
    View container;
}
