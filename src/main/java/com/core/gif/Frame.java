package com.core.gif;

import android.graphics.Bitmap;

/**
 * A decoded GIF frame, linked to the next one.
 */
public final class Frame {

	public Bitmap bitmap;

	public int duration;

	/**
	 * Null marks the last decoded frame in the chain.
	 */
	public Frame next = null;

	public Frame(Bitmap bitmap, int duration) {
		this.bitmap = bitmap;
		this.duration = duration;
	}
}
