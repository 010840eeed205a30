/*
 * Sets the toggle button's arrow when a panel list animation ends: up while the list is GONE, down
 * otherwise. It reads the views of the Translator it was built for.
 */
package com.torvimex.genglish.main;

import android.view.View;
import android.view.animation.Animation;

import com.torvimex.genglish.R;
import com.torvimex.genglish.base.BaseAnimationListener;

final class PanelAnimationListener extends BaseAnimationListener {
	final Translator panel;
	
	PanelAnimationListener(Translator translator) {
		panel = translator;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		if (panel.listView.getVisibility() == View.GONE) {
			panel.toggleButton.setImageResource(R.drawable.up);
		} else {
			panel.toggleButton.setImageResource(R.drawable.down);
		}
	}
	
}
