/*
 * Clickable text span for an ad item in an ExchangeListView. A click dispatches to one of two
 * targets held by the list view, and drawing uses the item's text color with no underline.
 */
package com.umeng.xp.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.common.Log;
import com.umeng.xp.AdItem;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.AdClickHandler;

class ExchangeLinkSpan extends ClickableSpan {
	final ExchangeListView holder;
	private final AdItem item;
	ExchangeLinkSpan(ExchangeListView holder, AdItem item) {
		this.holder = holder;
		this.item = item;
	}
	@Override
	public void onClick(View widget) {
		// a click inside the primary view opens the primary target, any other the secondary one
		AdClickHandler.dispatchAdClick(widget != null && widget == holder.primaryView ? holder.primaryTarget : holder.secondaryTarget,
				holder.context, holder.dataService, holder.position, false, 0);
	}

	@Override
	public void updateDrawState(TextPaint tf) {
		// Falls back to black when Color.parseColor rejects textColor, for example a malformed
		// string, and logs the bad value.
		int color = Color.BLACK;
		try {
			color = Color.parseColor(item.textColor);
		} catch(Exception e) {
			Log.e(ExchangeConstants.LOG_TAG, "Parse color error;" + "[parse code:" + item.textColor + "]");
		}
		tf.setColor(color);
		tf.setUnderlineText(false);
	}
}
