/*
 * Builds a looping AnimationDrawable from a GIF file. The constructor decodes the file on the
 * calling thread, and the decoder calls back onDecodeFinished. That method adds each decoded frame
 * with its delay, or falls back to one still bitmap when the GIF header was rejected.
 */
package com.core.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileInputStream;

/**
 * Animation drawable built from the frames of a GIF file.
 */
public final class GifDrawable extends AnimationDrawable implements FrameListener {

	private GifDecoder decoder = null;

	File file;

	public int width;

	public int height;

	public GifDrawable(File file) {
		this.file = file;

		try {
			decoder = new GifDecoder(new FileInputStream(file), this);
			// The decoder field is assigned before run() because onDecodeFinished reads it during
			// this call.
			decoder.run();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final Bitmap getBitmap() {
		return decoder == null ? null : decoder.getBitmap();
	}

	@Override
	public final void onDecodeFinished(boolean error, boolean hasMoreFrames) {
		if (error) {
			return;
		}

		if (hasMoreFrames) {
			Frame frame = null;
			int duration = 0;

			for (int i = 0; i < decoder.getFrameCount(); i++) {
				frame = decoder.nextFrame();
				duration = frame.duration;

				addFrame(new BitmapDrawable(frame.bitmap), duration);
			}
		} else {
			// The decoder reports no more frames only when the header failed, so the file is
			// decoded as an ordinary bitmap instead.
			decoder.loadFromFile(file.getAbsolutePath());

			addFrame(new BitmapDrawable(decoder.getBitmap()), 1000);
		}

		if (decoder.getBitmap() != null) {
			width = decoder.getBitmap().getWidth();
			height = decoder.getBitmap().getHeight();
			setOneShot(false);
			setVisible(true, true);
		}
	}

	public final void recycle() {
		if (decoder != null) {
			decoder.recycle();
		}
	}

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		// Calling start() on every draw keeps the animation running once it is shown.
		start();
	}

}
