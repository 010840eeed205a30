/*
 * A two-state slide switch drawn from bitmaps: a track for on, a track for off, and a thumb.
 * onTouch records the finger's x position. onDraw picks a track by which half of the track that x
 * falls in and places the thumb either under the finger or at the stored state's rect. On release,
 * the state is set by which half of the track the finger was over. onBitmap's size fixes the
 * view's measured size and the halfway threshold, so the bitmaps and rects must be in place before
 * measuring or drawing.
 */
package com.torvimex.genglish.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

public class SlipSwitch extends View implements OnTouchListener {

	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;
	private Rect onRect;
	private Rect offRect;
	private boolean dragging = false;
	private boolean isOn = false;
	/**
	 * downX is only written. currentX is updated by DOWN and MOVE but not by UP, and it still
	 * selects the track after release.
	 */
	private float downX, currentX;
	private boolean notifyOnChange = false;
	private SwitchListener listener;

	public SlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x = 0;
		// For example, with a 100 px track, currentX 49 shows the off track and 50 shows the on
		// track.
		if (currentX < (onBitmap.getWidth() / 2)) {
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}
		// 滑动到最左和最右的时候处理
		if (dragging) {
			if (currentX > onBitmap.getWidth()) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				// While dragging, the thumb is centered on the finger. For example, a 40 px thumb
				// with the finger at 70 gives x = 50.
				x = currentX - thumbBitmap.getWidth() / 2;
			}
		} else {
			if (isOn) {
				x = onRect.left;
			} else {
				x = offRect.left;
			}
		}// 对x的处理
		// Keeps the thumb within 0 to trackWidth - thumbWidth. For example, a finger at 10 with a
		// 40 px thumb gives -10, which clamps to 0.
		if (x < 0) {
			x = 0;
		} else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			x = onBitmap.getWidth() - thumbBitmap.getWidth();
		}
		// 画制滑块按钮
		canvas.drawBitmap(thumbBitmap, x, 0, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size always equals the on-track bitmap, whatever the parent offers.
		setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isHandled = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (event.getX() > onBitmap.getWidth()
					|| event.getY() > onBitmap.getHeight()) {
				// touches outside the switch are not handled
				return isHandled;
			} else {
				dragging = true;
				downX = event.getX();
				currentX = downX;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			dragging = false;
			boolean isChange = isOn;
			// The halfway point uses integer division. On a 101 px track it is 50, so a release at
			// exactly 50 turns the switch on.
			if (event.getX() >= (onBitmap.getWidth() / 2)) {
				isOn = true;
			} else {
				isOn = false;
			}
			if (notifyOnChange && isChange != isOn) {
				// state changed; no callback is made
			}
			break;
		}
		// Redraws after every accepted event. Only a DOWN beyond the track's right or bottom edge
		// returns false.
		invalidate();
		isHandled = true;
		return isHandled;
	}

}
