/*
 * Shows a bitmap, or a GIF frame, through an image matrix, fitted to the padded view width and
 * centred vertically, and lets the user drag it with one finger and pinch-zoom it with two.
 * initMatrix runs lazily from onDraw once a size is known, and directly from setImageBitmap and
 * setImageResource; it fills scale, minScale, maxScale and the transX/transY/right/bottom edges,
 * which zoomBy and translateBy then keep in step with the matrix. onTouchEvent works on a copy of
 * the current matrix and either zooms about the pointer midpoint, drags within limits, or hands
 * sideways drags to ancestor views once an image edge is 38 pixels inside the view. Tap timing and
 * the end of a drag are sent as numbered messages to the ZoomHandler created in init.
 */
package com.core.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import com.core.gif.GifDrawable;
import com.torvimex.genglish.R;

public class ScrollZoomImageView extends ImageView {

	/**
	 * Receives the listener from setOnClickListener, which never passes it to the base ImageView.
	 */
	View.OnClickListener clickListener;

	private ZoomHandler handler;

	private VelocityTracker velocityTracker;

	/**
	 * Fit-to-width scale from initMatrix; a shrinking pinch step is refused once it would go below
	 * half of this.
	 */
	float minScale;

	/**
	 * True once a drag step exceeds 10 pixels or a second pointer goes down; on up it chooses
	 * between tap handling and message 10.
	 */
	boolean moved = false;

	/**
	 * Four times minScale; a growing pinch step is refused once it would pass 1.5 times this.
	 */
	float maxScale;

	/**
	 * While this or isAnimating is true, move events neither zoom nor drag.
	 */
	boolean isLocked;

	/**
	 * Zoom centre: the midpoint of the first two pointers, or the single pointer's position.
	 */
	private float pivotY;

	float scale;

	boolean isAnimating;

	private float pivotX;

	/**
	 * x坐标上的平移 像素值
	 */
	double transX;

	/**
	 * y坐标上的平移 像素值
	 */
	double transY;

	/**
	 * View-space x of the image's right edge, transX plus scale times bitmapWidth; bottom is the
	 * same for y.
	 */
	double right;

	double bottom;

	private int bitmapWidth;

	/**
	 * Pointer distance at the previous pinch step, the divisor of the next zoom factor.
	 */
	private double lastDistance;

	/**
	 * Set by a second pointer going down and cleared on up; sends move events to zooming instead
	 * of dragging.
	 */
	private boolean zooming;

	int bitmapHeight;

	/**
	 * True until initMatrix finds a bitmap, and set again on every size change so the next draw
	 * refits.
	 */
	private boolean needsInit = true;

	boolean canScroll = true;

	boolean canZoom = true;

	int viewWidth;

	int viewHeight;

	/**
	 * Time of the up that began a possible double tap.
	 */
	private long lastTapTime = System.currentTimeMillis();

	private double lastX;

	private double lastY;

	/**
	 * True after a first clean tap until the next up.
	 */
	boolean waitingDoubleTap = false;

	public ScrollZoomImageView(Context context) {
		super(context);
		init();
	}

	public ScrollZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScrollZoomImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// MATRIX scale type is what makes setImageMatrix control drawing.
		setScaleType(ScaleType.MATRIX);

		handler = new ZoomHandler(this);
	}

	/**
	 * Scales the matrix about the pivot and maps the stored edge the same way, p' = (p - pivot) *
	 * z + pivot; with transX 0, pivotX 100 and z 1.2, transX becomes -20, so the point under the
	 * pivot stays fixed.
	 */
	final synchronized void zoomBy(Matrix m, float z) {
		m.postScale(z, z, pivotX, pivotY);
		this.scale *= z;

		// 更新平移像素
		transX = (transX - pivotX) * z + pivotX;
		transY = (transY - pivotY) * z + pivotY;

		// 更新 右、下 预计显示像素
		right = transX + scale * bitmapWidth;
		bottom = transY + scale * bitmapHeight;

		setImageMatrix(m);
	}

	/**
	 * Moves matrix and stored edges by the same amount so drag limits and getReboundOffsets see
	 * the current position.
	 */
	final synchronized void translateBy(Matrix m, float dx, float dy) {
		m.postTranslate(dx, dy);
		transX += dx;
		transY += dy;
		right = transX + scale * bitmapWidth;
		bottom = transY + scale * bitmapHeight;

		setImageMatrix(m);
	}

	/**
	 * Feeds the event, rewritten in place to action 0 (down), to each ViewGroup ancestor so each
	 * starts a fresh gesture from this point.
	 */
	private void passEventToParent(MotionEvent event) {
		for (ViewParent parent = this.getParent(); parent != null
				&& parent instanceof ViewGroup; parent = parent.getParent()) {

			event.setAction(0);
			((ViewGroup) parent).onTouchEvent(event);
		}

	}

	
	/**
	 * True keeps the parent from intercepting later moves; false lets it take the drag over.
	 */
	private void requestParentDisallowIntercept(boolean disallow) {
		ViewParent parent = this.getParent();
		if (parent != null && parent instanceof ViewGroup) {
			parent.requestDisallowInterceptTouchEvent(disallow);
		}

	}
	/**
	 * Fits width: a 540x400 bitmap in a 1080x1600 content area gives ratio 2, scaled height 800
	 * and yTrans 400, so scale and minScale are 2 and maxScale 8. Only GifDrawable and
	 * BitmapDrawable yield a bitmap.
	 */
	private void initMatrix() {

		Drawable d = getDrawable();
		Bitmap b = null;
		if (d instanceof GifDrawable) {
			b = ((GifDrawable) d).getBitmap();
		} else if (d instanceof BitmapDrawable) {
			b = ((BitmapDrawable) d).getBitmap();
		}

		if (b != null) {

			Matrix matrix = new Matrix();
			matrix.set(getImageMatrix());

			// 设置 View的可用显示区域
			viewWidth = getWidth() - this.getPaddingLeft()
					- this.getPaddingRight();
			viewHeight = getHeight() - this.getPaddingTop()
					- this.getPaddingBottom();

			bitmapWidth = b.getWidth();
			bitmapHeight = b.getHeight();

			// 按宽度适配，垂直居中
			float ratio = (float) viewWidth / bitmapWidth;
			float yTrans = (viewHeight - (bitmapHeight * ratio)) * 0.5f;
			this.scale = ratio;
			this.minScale = ratio;
			this.maxScale = ratio * 4.0f;
			matrix.setScale(ratio, ratio);
			// Rounded to whole pixels, and transY below gets the same rounding so the stored edge
			// matches the matrix.
			matrix.postTranslate(0, (int) (yTrans + 0.5f));// 移动居中的偏移量

			this.transX = 0;
			this.transY = (int) (yTrans + 0.5f);
			this.right = this.transX + (this.scale * this.bitmapWidth);
			this.bottom = this.transY + (this.scale * this.bitmapHeight);

			setImageMatrix(matrix);
		} else {
			needsInit = true;
		}

		// Both follow needsInit, so without a bitmap neither zoom nor drag is allowed.
		canZoom = !needsInit;
		canScroll = !needsInit ? true : false;
	}

	/**
	 * 计算图片回到边界内所需的偏移量 {dx, dy}
	 */
	final float[] getReboundOffsets() {
		// A gap on the right is closed by moving right; a gap on the left below overrides it with
		// -transX. Vertically, a gap is closed only when the opposite edge overhangs the view.
		float dx = right < viewWidth ? (float) (viewWidth - right) : 0.0F;
		float dy = bottom < viewHeight && transY < 0.0 ? (float) (viewHeight - bottom) : 0.0F;
		if (transX > 0.0) {
			dx = (float) (0.0 - transX);
		}
		if (transY > 0.0 && bottom > viewHeight) {
			dy = (float) (0.0 - transY);
		}
		// When the scaled height fits the full view height, dy centres it instead: height 1600,
		// scaled height 800 and transY 300 give 100.
		return new float[] {
				dx,
				this.scale * this.bitmapHeight <= this.getHeight() ? (float) ((this
						.getHeight() - this.bitmapHeight * this.scale) / 2.0F - transY)
						: dy };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (needsInit) {
			try {
				// Clearing the flag first means an exception stops further attempts until the next
				// size change, while a missing bitmap sets it back and the next draw retries.
				needsInit = false;
				initMatrix();
			} catch (Exception e) {
				// 初始化失败时忽略
			}
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Content size and fit scale depend on the view size, so the next draw refits.
		needsInit = true;
		super.onSizeChanged(w, h, oldw, oldh);

	}

	@Override
	@SuppressLint("HandlerLeak")
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		Matrix matrix = new Matrix();
		matrix.set(getImageMatrix());

		float x = event.getX();
		float y = event.getY();
		// Defaults to lastDistance so a single-pointer move gives a zoom factor of 1.
		double distance = this.lastDistance;
		if (event.getPointerCount() > 1) {
			x = event.getX(0);
			y = event.getY(0);
			float x2 = event.getX(1);
			float y2 = event.getY(1);
			// The pivot is the midpoint of the two pointers.
			this.pivotX = Math.min(x, x2) + (float) Math.abs(x - x2) / 2;
			this.pivotY = Math.min(y, y2) + (float) Math.abs(y - y2) / 2;
			distance = Math.hypot((double) (x2 - x),
					(double) (y2 - y));
		} else {
			this.pivotX = event.getX();
			this.pivotY = event.getY();
		}

		if (this.velocityTracker == null) {
			this.velocityTracker = VelocityTracker.obtain();
		}
		// 给VelocityTracker 添加事件 单双指点都添加进去
		this.velocityTracker.addMovement(event);

		// 如果是放大状态 禁止父控件处理左右移动 (防止 拖动放大的图片 左右移动而互相影响)
		// （true ： 放大 ）
		if (this.scale != this.minScale) {
			// 请求父控件 不要拦截(左右移动 冲突无法 拖动)
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		// Masks off the pointer-index bits; 0 is down, 1 up, 2 move, 3 cancel, 5 a further pointer
		// down.
		switch (event.getAction() & 255) {
		case 0:
			Log.e("ScrollZoomImageView", "------------------>>ACTION_DOWN");
			moved = false;
			this.lastX = (double) x;
			this.lastY = (double) y;
			handler.sendEmptyMessage(100);
			break;
		case 1:
			Log.e("ScrollZoomImageView", "------------------------>>ACTION_UP");
			zooming = false;

			boolean doubleTapped = false;
			// An up within 300 ms of a first tap removes the pending message 2 and sends message 1
			// at once.
			if (waitingDoubleTap) {
				waitingDoubleTap = false;
				if (System.currentTimeMillis() - lastTapTime < 300) {
					handler.removeMessages(2);
					handler.sendEmptyMessage(1);
					doubleTapped = true;
				}
			}

			// Otherwise a tap without movement starts the 300 ms wait and schedules message 2,
			// which fires only if no second tap removes it, while a drag sends message 10.
			if (!doubleTapped) {
				if (!moved) {

					if (waitingDoubleTap) {
						waitingDoubleTap = false;
						if (System.currentTimeMillis() - lastTapTime < 300) {
							handler.removeMessages(2);
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessageDelayed(2, 300);
						}

					} else {

						lastTapTime = System.currentTimeMillis();
						waitingDoubleTap = true;
						handler.sendEmptyMessageDelayed(2, 300);
					}

				} else {
					handler.sendEmptyMessage(10);
				}
			}

			// 计算 惯性值
			VelocityTracker velocityTracker = this.velocityTracker;
			// units的参数若是1那么可以很准确的算出1毫秒里X轴位移了多少个像素。上例中为1000则标示X轴1秒钟位移了多少个像素点，即显示 =位移像素/秒。
			velocityTracker.computeCurrentVelocity(1, 0.01f);
			Log.e("ScrollZoomImageView", "velocityTraker" + velocityTracker.getXVelocity());
			velocityTracker.computeCurrentVelocity(1000);
			Log.e("ScrollZoomImageView", "velocityTraker" + velocityTracker.getXVelocity());

			// Recycled on every up so the next gesture obtains a fresh tracker.
			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			break;
		case 2: // 滑动

			if (zooming) {
				if (canZoom && !isAnimating && !isLocked) {
					// Factor is the change in pointer distance, held to 0.8..1.2 per event: going
					// from 200 to 300 apart gives 1.5, cut to 1.2. With minScale 2, scale 1.1 and
					// m 0.8, 0.88 is below 1.0, so m becomes 1.
					float m = (float) (distance / lastDistance);
					this.lastDistance = distance;

					if (m > 1.2) {
						m = 1.2f;
					}

					if (m < 0.8) {
						m = 0.8f;
					}

					if (scale * m < minScale * 0.5 && m < 1.0f) {
						m = 1.0f;
					}

					if (scale * m > maxScale * 1.5 && m > 1.0f) {
						m = 1.0f;
					}

					zoomBy(matrix, m);
				}
			} else {

				// 图片可移动
				if (canScroll && !isAnimating && !isLocked) {

					Log.e("ScrollZoomImageView", "->>ACTION_MOVE ::"
							+ ((double) viewWidth - this.right) + "::" + transX + "::38");

					// Hands the drag over when the right edge is at least 38 pixels inside and the
					// finger moves left: viewWidth 1080 and right 1030 leave a 50 pixel gap.
					if ((double) viewWidth - this.right >= 38.0 && x < lastX) {
						Log.e("ScrollZoomImageView", "->>right ::");
						// 传递给父控件拦截
						passEventToParent(event);
						// 告知父控件 请求拦截 就为true
						requestParentDisallowIntercept(false);
					} else if (transX >= 38.0 && x > lastX) {
						Log.e("ScrollZoomImageView", "->>left ::");
						// 传递给父控件拦截
						passEventToParent(event);
						// 告知父控件 请求拦截 就为true
						requestParentDisallowIntercept(false);
					} else {

						// 由本控件处理拖动 禁止父控件拦截
						requestParentDisallowIntercept(true);

						float dx = (float) (x - this.lastX);
						float dy = (float) (y - this.lastY);
						double distance2 = Math.hypot((double) dx, (double) dy);
						if (distance2 > 10) {
							Log.e("ScrollZoomImageView", "----------  " + distance2);
							// 只要超过10 认为发生了移动 (动态更新)
							this.moved = true;
						}

						if (distance2 > 100) {
							// 如果 间距过大 那么进行调节
							double d2 = 100.0 / distance2;
							// Keeps direction but caps the step at 100 pixels: a 300 pixel step is
							// scaled by 1/3.
							dx = (float) (dx * d2);
							dy = (float) (d2 * dy);
						}

						// No further pull inward once any edge is more than 38 pixels inside the
						// view.
						if (this.transX > 38.0 && dx > 0) {
							dx = 0;
						}
						if (this.transY > 38.0 && dy > 0) {
							dy = 0;
						}
						if ((double) this.viewWidth - this.right > 38.0 && dx < 0) {
							dx = 0;
						}
						if ((double) this.viewHeight - this.bottom > 38.0 && dy < 0) {
							dy = 0;
						}

						// Vertical motion is dropped while the scaled image fits the view height.
						float[] offsets = new float[] {
								dx,
								this.scale * this.bitmapHeight <= (float) this
										.getHeight() ? 0.0F : dy };
						translateBy(matrix, offsets[0], offsets[1]);

					}

					// 刷新 手指滑动的最新位置 （手指放开的 最后一个位置）
					this.lastX = (double) x;
					this.lastY = (double) y;
				}

			}
			break;
		case 3:
			Log.e("ScrollZoomImageView", "---------->>UNKNOW_ACTION");
			requestParentDisallowIntercept(true);
			break;
		case 5: // 多点触屏
			// Marks the gesture as moved so its up is not taken as a tap, and takes the current
			// pointer distance as the zoom baseline.
			moved = true;
			zooming = true;
			this.lastDistance = distance;
			break;
		default:
			break;
		}

		// Consumes every event so this view receives the whole gesture.
		return true;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Refits at once for the new bitmap, then plays the fade-in from R.anim.alpha_in.
		initMatrix();
		startAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.alpha_in));
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		initMatrix();
		startAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.alpha_in));
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		clickListener = l;
	}

}
