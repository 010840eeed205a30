/*
 * Each constructor creates a RotateHandler before init, because init sends it a first message.
 * Every onDraw adds step degrees while state is stateRunning, so the spin rate follows how often
 * the view is redrawn. The first draw works out centering offsets and clears the background.
 * onMeasure may swap the bitmap for a copy scaled to the measured size.
 */
package com.core.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinner that rotates its background bitmap, which is taken when the constructor runs, e.g. set
 * from XML; without a BitmapDrawable background (as when built from code) nothing is drawn.
 */
public class MyProgressBar extends ProgressBar {
	private Bitmap bitmap;
	private Paint paint;
	private Matrix matrix;
	private int offsetX;
	private int offsetY;
	private int centerX = 0;
	private int centerY = 0;
	private int step = 5;
	private int angle = 0;
	private final int stateStopped = 0;
	private final int stateRunning = 1;
	int state = stateRunning;
	private boolean initialized = false;

	Handler handler;

	public MyProgressBar(Context context) {
		super(context);
        handler = new RotateHandler(this);
		init();
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
        handler = new RotateHandler(this);
		init();
	}

	private void init() {
		this.matrix = new Matrix();
		// Any other background leaves bitmap null, which makes onDraw a no-op and makes onMeasure
		// report 0 for non-exact dimensions.
		if (this.getBackground() instanceof BitmapDrawable) {
			this.bitmap = ((BitmapDrawable) this.getBackground()).getBitmap();
		}
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		state = stateRunning;
		
		handler.sendEmptyMessage(0);	
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		if (this.bitmap == null) {
			return;
		}
		if (!initialized) {
			// Deferred to the first draw because the size is known only after layout: a 100x100
			// view with a 40x40 bitmap gives center 50,50 and offset 30,30. These values are not
			// recomputed if the size changes later.
			this.centerX = this.getWidth() / 2;
			this.centerY = this.getHeight() / 2;
			this.offsetX = this.centerX - this.bitmap.getWidth() / 2;
			this.offsetY = this.centerY - this.bitmap.getHeight() / 2;
			// Clears the background so the same bitmap is not also drawn unrotated behind the
			// spinning copy.
			this.setBackgroundDrawable(null);
			
			initialized = true;
		}

		// 画图片
		matrix.reset();
		matrix.setTranslate(offsetX, offsetY);
		if (this.state == stateRunning) {
			// Translating to the offset first and then rotating about the view center spins the
			// bitmap in place.
			angle += step;
			matrix.postRotate(angle, centerX, centerY);
		}
		PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG);
		canvas.setDrawFilter(pfd);
		canvas.drawBitmap(bitmap, matrix, paint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		int width;
		int height;
		// Only EXACTLY uses the spec size; AT_MOST and UNSPECIFIED both take the bitmap's own
		// size.
		if (widthSpecMode == MeasureSpec.EXACTLY) {
			width = widthSpecSize;
		} else {

			width = 0;
			if (this.bitmap != null) {
				width = this.bitmap.getWidth();
			}
		}

		if (heightSpecMode == MeasureSpec.EXACTLY) {
			height = heightSpecSize;
		} else {

			height = 0;
			if (this.bitmap != null) {
				height = this.bitmap.getHeight();
			}
		}

		if (this.bitmap != null) {
			int widthActual = this.bitmap.getWidth();
			int heightActual = this.bitmap.getHeight();
			if (width != widthActual || height != heightActual) {
				float s1 = (float) width / widthActual;
				float s2 = (float) height / heightActual;
				// scale the bitmap to fit the measured size
				Bitmap source = this.bitmap;
				// The smaller ratio keeps the aspect ratio and fits both sides: a 100x50 size with
				// a 40x40 bitmap gives ratios 2.5 and 1.25, so scale 1.25 and a 50x50 copy. The
				// copy replaces the field, so later measures start from it.
				float scale = Math.min(s1, s2);
				Matrix scaleMatrix = new Matrix();
				scaleMatrix.postScale(scale, scale);
				this.bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), scaleMatrix, true);
			}
		}
		setMeasuredDimension(width, height);
	}

}
