/*
 * An ImageView that fits its bitmap to the view width, centered vertically, then lets the user
 * drag it with one finger and pinch-zoom it about the view center. onDraw does this deferred fit
 * once a bitmap and a size exist. onTouchEvent turns touch deltas into calls to zoom or translate,
 * and both keep the tracked image edges in step with the image matrix. The isLocked and isBusy
 * flags suspend both gestures, and isBusy is cleared by a handler message sent 30 ms after each
 * ACTION_UP.
 */
package com.torvimex.genglish.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可滚动和缩放的ImageView
 */
public class ScrollZoomImageView extends ImageView {

	/** whether the image matrix still has to be fitted to the view */
	private boolean needsInit = true;

	/** whether scrolling is enabled */
	private boolean scrollEnabled = true;

	/** whether zooming is enabled */
	private boolean zoomEnabled = true;

	/** image positions */
	double imageLeft, imageRight, imageTop, imageBottom;

	/** last touch position and pointer distance */
	private double lastX, lastY, lastDistance;

	/** whether we are zooming (if not, we are scrolling) */
	private boolean isZooming;

	/** drawing variables */
	private int imageWidth, imageHeight;
	/**
	 * Content size inside the padding, captured when the image is fitted. zoom uses it for the
	 * pivot and the scroll limits use it as the edge.
	 */
	int viewWidth, viewHeight;

	/** zoom/scroll variables */
	float scale;
	/**
	 * minScale is the fit-to-width scale and maxScale is four times that. Pinching may overshoot
	 * both, down to half of minScale and up to 1.5 times maxScale.
	 */
	float minScale;
	float maxScale;

	/** highlighted state */
	private boolean highlighted = false;
	boolean isLocked;
	boolean isBusy;
	/**
	 * Message 1 clears isBusy. Messages run on the looper of the thread that built the view.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1)
				isBusy = false;
		}
	};

	public ScrollZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
	}

	public ScrollZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public ScrollZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Zooms image
	 * 
	 * @param matrix
	 *            Matrix to use for zoom
	 * @param deltaScale
	 *            Scale change of zoom
	 */
	final synchronized void zoom(Matrix matrix, float deltaScale) {
		// Edges are scaled about the view center, like the matrix. For example, with imageLeft 0,
		// cx 200 and deltaScale 1.1, the new imageLeft is (0 - 200) * 1.1 + 200 = -20. Right and
		// bottom are recomputed from the cumulative scale so they match the rendered size.
		int cx = (int) (viewWidth * .5f);
		int cy = (int) (viewHeight * .5f);
		matrix.postScale(deltaScale, deltaScale, cx, cy);
		scale *= deltaScale;
		imageLeft = ((imageLeft - cx) * deltaScale + cx);
		imageTop = (cy + (imageTop - cy) * deltaScale);
		imageRight = imageLeft + scale * imageWidth;
		imageBottom = imageTop + scale * imageHeight;
		setImageMatrix(matrix);
	}

	/**
	 * Translates image
	 * 
	 * @param matrix
	 *            Matrix to use for zoom
	 * @param deltaX
	 *            Distance to scroll on x-axis
	 * @param deltaY
	 *            Distance to scroll on y-axis
	 */
	final synchronized void translate(Matrix matrix, float deltaX, float deltaY) {
		// Only left and top are shifted; right and bottom are derived again from scale so the four
		// edges stay consistent.
		matrix.postTranslate(deltaX, deltaY);
		imageLeft += deltaX;
		imageTop += deltaY;
		imageRight = imageLeft + scale * imageWidth;
		imageBottom = imageTop + scale * imageHeight;
		setImageMatrix(matrix);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (needsInit) {
			needsInit = false;

			// get image and view dimensions
			Bitmap bitmap = null;
			// The drawable is cast directly, so it has to be a BitmapDrawable or null.
			BitmapDrawable bd = (BitmapDrawable) getDrawable();
			if (bd != null)
				bitmap = bd.getBitmap();

			if (bitmap != null) {
				Matrix matrix = new Matrix();
				matrix.set(getImageMatrix());

				viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
				viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
				imageWidth = bitmap.getWidth();
				imageHeight = bitmap.getHeight();

				// get image and set it to fit nicely into display
				scale = viewWidth / (float) imageWidth;
				// For example, a 480 x 900 view with a 240 x 400 bitmap gives scale 2 and dy = 0.5
				// * (900 - 800) = 50, so the image sits 50 px down. A bitmap taller than the view
				// gives a negative dy, which places its top above the view.
				float dy = .5f * (viewHeight - scale * imageHeight);
				minScale = scale;
				maxScale = minScale * 4;
				matrix.setScale(scale, scale);
				matrix.postTranslate(0, (int) (dy + .5f));
				imageLeft = 0;
				imageTop = (int) (dy + .5f);
				imageRight = imageLeft + scale * imageWidth;
				imageBottom = imageTop + scale * imageHeight;
				setImageMatrix(matrix);
			} else {
				// bitmap wasn't ready, force a new init
				needsInit = true;
			}
		}

		// The outline is pulled in by 1 px on the right and bottom so the 1 px stroke stays inside
		// the clip. In the other branch, Color.alpha(1) evaluates to 0, which makes the fill fully
		// transparent.
		if (highlighted) {
			int width = 1;
			Rect r = canvas.getClipBounds();
			r.bottom -= width;
			r.right -= width;
			Paint p = new Paint();
			p.setColor(0xff00ff00);
			p.setStyle(Paint.Style.STROKE);
			canvas.drawRect(r, p);
		} else {
			int width = 1;
			Rect r = canvas.getClipBounds();
			r.left += width;
			r.top += width;
			Paint p = new Paint();
			p.setColor(Color.alpha(1));
			p.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawRect(r, p);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Any resize throws away the current zoom and scroll and refits the image on the next
		// draw.
		needsInit = true;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		// Works on a copy of the current matrix. zoom and translate edit the copy and install it
		// with setImageMatrix.
		final Matrix matrix = new Matrix();
		matrix.set(getImageMatrix());

		float x = event.getX();
		float y = event.getY();
		// With a single pointer, distance stays equal to lastDistance, so the zoom ratio below
		// works out to exactly 1.
		double distance = lastDistance;
		if (event.getPointerCount() > 1) {
			final float dx = event.getX(0) - event.getX(1);
			final float dy = event.getY(0) - event.getY(1);
			distance = Math.hypot(dx, dy);
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Zoom mode lasts until ACTION_UP. ACTION_POINTER_UP is not handled, so after the
			// second finger lifts, the remaining finger produces ratio-1 zooms instead of
			// scrolling.
			isZooming = true;
			lastDistance = distance;
			break;
		case MotionEvent.ACTION_MOVE:
			if (isZooming) {
				if (zoomEnabled && !isLocked && !isBusy) {
					// The step is clamped to the range 0.8 to 1.2. Shrinking is refused once it
					// would go under half of minScale. For example, with minScale 2, scale 1.1 and
					// delta 0.8, the result 0.88 is below 1.0, so delta becomes 1.
					float deltaScale = (float) (distance / lastDistance);
					if (deltaScale > 1.2)
						deltaScale = 1.2f;
					if (deltaScale < 0.8)
						deltaScale = 0.8f;
					if (scale * deltaScale < minScale * 0.5 && deltaScale < 1)
						deltaScale = 1f;
					if (scale * deltaScale > maxScale * 1.5 && deltaScale > 1)
						deltaScale = 1f;
					lastDistance = distance;
					zoom(matrix, deltaScale);
				}
			} else {
				if (scrollEnabled && !isLocked && !isBusy) {
					// lastX and lastY move to the finger before the limits are applied, so any
					// clipped movement is dropped rather than carried into the next event.
					float deltaX = (float) (x - lastX);
					float deltaY = (float) (y - lastY);
					lastX = x;
					lastY = y;
					// limit a single step to a length of 100
					double z = Math.hypot(deltaX, deltaY);
					// For example, a delta of (300, 400) gives z = 500 and quotient 0.2, which
					// yields (60, 80).
					if (z > 100) {
						double quotient = 100 / z;
						deltaX *= quotient;
						deltaY *= quotient;
					}

					// don't move the image more than 150 px away from the view edges
					if (imageLeft > 150) {
						if (deltaX > 0)
							deltaX = 0;
					}
					if (imageTop > 150) {
						if (deltaY > 0)
							deltaY = 0;
					}
					if (viewWidth - imageRight > 150) {
						if (deltaX < 0)
							deltaX = 0;
					}
					if (viewHeight - imageBottom > 150) {
						if (deltaY < 0)
							deltaY = 0;
					}

					translate(matrix, deltaX, deltaY);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			isZooming = false;
			// Clears isBusy 30 ms after the last finger lifts.
			handler.sendEmptyMessageDelayed(1, 30);
			break;
		}

		// Every event is reported as consumed, whichever action it is.
		return true;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Toggles the green outline drawn in onDraw and schedules a redraw.
		if (selected) {
			highlighted = true;
			this.postInvalidate();
		} else {
			highlighted = false;
			this.postInvalidate();
		}
	}

}
