/*
 * Holds a menu row's text and icon views for reuse.
 */
package com.torvimex.english.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Menu item holder
 * 
 */
public final class MenuHolder {
    TextView  label;
    ImageView icon;
}
