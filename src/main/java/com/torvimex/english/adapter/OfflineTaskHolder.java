/*
 * Holds a download row's channel title and its tappable status text.
 */
package com.torvimex.english.adapter;

import android.widget.TextView;

public final class OfflineTaskHolder {
    TextView title;
    TextView status;
}
