/*
 * Pie-chart progress view. updateProgress stores a percentage and calls postInvalidate, which may
 * be called off the UI thread. onDraw fills the done share of a circle with one paint and the rest
 * with another. Paints and bounds are made lazily on the first draw from the view's width, and
 * onMeasure takes whatever sizes the parent offers.
 */
package com.core.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.core.app.callback.ProgressListener;

public class CircleProgress extends View implements ProgressListener {
	
	int viewSize = 0;
	RectF arcBounds;
	Paint progressPaint;
	Paint backPaint;
	int progress;

	public CircleProgress(Context context) {
		super(context);
	}
	
	/**
	 * 供xml使用
	 * @param context
	 * @param attrs
	 */
	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public final void updateProgress(int p) {
		progress = p;
		this.postInvalidate();
	}
	
	@Override
	public final void updateVisibility(int p) {
		setVisibility(p);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Runs once the width is known; if the first draw sees width 0, it tries again on the next
		// draw. The bounds are a width-sized square at the top-left, so a taller view draws its
		// circle at the top.
		if (viewSize == 0) {
			viewSize = getWidth();

			progressPaint = new Paint();
			progressPaint.setAntiAlias(true);
			progressPaint.setStyle(Paint.Style.FILL);
			progressPaint.setStrokeWidth(viewSize / 4);
			progressPaint.setColor(0x88005092);

			backPaint = new Paint();
			backPaint.setAntiAlias(true);
			backPaint.setStyle(Paint.Style.FILL);
			backPaint.setStrokeWidth(viewSize / 4);
			backPaint.setColor(0x88FFFFFF);

			arcBounds = new RectF();
			arcBounds.set(0, 0, viewSize, viewSize);
		}

		super.onDraw(canvas);

		final int percentage = this.progress;
		// Percent to degrees: 25 gives 90, so the first wedge covers 0 to 90 and the second 90 to
		// 360, starting at three o'clock and running clockwise.
		float angle = percentage * 360.0f / 100.0f;

		PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
		canvas.setDrawFilter(pfd);

		canvas.drawArc(arcBounds, 0, angle, true, progressPaint);
		canvas.drawArc(arcBounds, angle, 360 - angle, true, backPaint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
	}
}
