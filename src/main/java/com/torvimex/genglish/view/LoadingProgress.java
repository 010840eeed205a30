/*
 * Draws a pie-shaped progress indicator. A sector in the application color sweeps clockwise from
 * the 3 o'clock position in proportion to progress, and the rest of the circle is painted
 * semi-transparent white. setProgress stores the value and requests a redraw from any thread.
 * onDraw builds the paints and a square bound from the view width on the first draw with a nonzero
 * width.
 */
package com.torvimex.genglish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torvimex.genglish.R;

public class LoadingProgress extends View {
	int viewSize = 0;
	/**
	 * Read as a percentage: 25 becomes 25 * 360 / 100 = 90 degrees of sweep.
	 */
	int progress;
	Paint progressPaint;
	Paint backgroundPaint;
	RectF arcBounds;
	public LoadingProgress(Context context) {
		super(context);
	}
	public LoadingProgress(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
	}

	public final void setProgress(int progress) {
		this.progress = progress;
		this.postInvalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// viewSize also acts as the "already set up" flag. If the width is still 0, setup is tried
		// again on the next draw. After that, the bounds stay at the first width in both
		// directions, even if the view is later resized.
		if (viewSize == 0) {
			viewSize = this.getWidth();
			progressPaint = new Paint();
			progressPaint.setAntiAlias(true);
			progressPaint.setStyle(Paint.Style.FILL);
			progressPaint.setStrokeWidth(viewSize / 4);
			progressPaint.setColor(getResources().getColor(R.color.application_color));
			
			backgroundPaint = new Paint();
			backgroundPaint.setAntiAlias(true);
			backgroundPaint.setStyle(Paint.Style.FILL);
			backgroundPaint.setStrokeWidth(viewSize / 4);
			backgroundPaint.setColor(0x88ffffff);
			
			arcBounds = new RectF();
			arcBounds.set(0, 0, viewSize, viewSize);
		}
		super.onDraw(canvas);

		// For example, progress 40 gives 144 degrees filled, and the background arc covers the
		// remaining 216 degrees starting where the filled one ends.
		final float progressDesc = progress * 360f / 100f;

		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		canvas.drawArc(arcBounds, 0, progressDesc, true, progressPaint);
		canvas.drawArc(arcBounds, progressDesc, 360f - progressDesc, true, backgroundPaint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's offered size is used as-is for any spec mode, so under wrap_content the
		// view takes all the space available.
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(sizeWidth, sizeHeight);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
