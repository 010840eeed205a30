/*
 * On click, opens the system wireless settings screen from the widget's context, then hides m,
 * resets n's background to d, calls a(false) and clicks n again.
 */
package com.iflytek.ui;

import android.content.Intent;
import android.view.View;

class z implements android.view.View.OnClickListener {
	final r a;

	z(r playerwidget) {
		a = playerwidget;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
		intent.addFlags(268435456);
		a.getContext().startActivity(intent);
		a.m.setVisibility(View.GONE);
		a.n.setBackgroundDrawable(a.d);
		a.a(false);
		a.n.performClick();
	}
}
