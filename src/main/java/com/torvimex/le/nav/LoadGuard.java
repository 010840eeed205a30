/*
 * A shared static flag with no locking, plus a check that counts only VISIBLE as shown, not
 * INVISIBLE or GONE.
 */
package com.torvimex.le.nav;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * busy is set while the feed's bottom bar is being shown or hidden.
 */
public final class LoadGuard {
	public static boolean busy;

	public static boolean isShown(RelativeLayout bar) {
		return bar.getVisibility() == View.VISIBLE;
	}
}
