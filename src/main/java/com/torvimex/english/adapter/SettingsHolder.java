/*
 * Holds a settings row's label and value views.
 */
package com.torvimex.english.adapter;

import android.widget.TextView;

/**
 * Settings item holder
 * 
 */
public final class SettingsHolder {
    TextView label;
    TextView value;
}
