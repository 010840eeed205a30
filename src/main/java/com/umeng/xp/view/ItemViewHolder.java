/*
 * Holds the six child views of one list row, so getView looks them up only once per inflated row.
 */
package com.umeng.xp.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of one list row
 */

class ItemViewHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView descView;
    TextView sizeView;
    Button actionButton;
}
