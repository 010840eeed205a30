/*
 * Holds a login row's name label, login or logout action text, and platform icon.
 */
package com.torvimex.english.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class LoginHolder {
	TextView  nameText;
	TextView  actionText;
	ImageView icon;
}
