/*
 * Holds one channel row's title text and check icon so a recycled view skips lookups.
 */
package com.torvimex.english.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelHolder {
    TextView  label;
    ImageView icon;
}
