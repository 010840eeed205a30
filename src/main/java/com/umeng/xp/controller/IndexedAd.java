/*
 * Pairs an Ad with a position: AdList.nextIndexed sets it to the list index, and handleAdClick
 * sets it to -1.
 */
package com.umeng.xp.controller;

import com.umeng.xp.Ad;

public class IndexedAd {
	public Ad ad;
	public int position = -1;

	public IndexedAd(Ad ad, int position) {
		this.ad = ad;
		this.position = position;
	}
}
