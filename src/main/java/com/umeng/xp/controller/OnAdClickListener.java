/*
 * Callback that receives the Ad that was clicked.
 */
package com.umeng.xp.controller;

import com.umeng.xp.Ad;

public interface OnAdClickListener {
	public void onAdClick(Ad ad);
}
