/*
 * A ViewGroup whose single child frame holds a content view and is scrolled horizontally to
 * uncover a menu view that it does not host; negative scrollX opens, and -menu width is fully
 * open. onInterceptTouchEvent claims a drag once horizontal motion passes the touch slop and beats
 * vertical, onTouchEvent follows it and on release snaps via the Scroller to open or closed, and
 * computeScroll steps the Scroller each frame. Every scroll passes through scrollAndShade, which
 * shifts the menu view and tints it. setMenuView must be called before toggling or dragging, since
 * those read the menu view.
 */
package com.core.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class SlideView extends ViewGroup {
	private VelocityTracker velocityTracker;

	private FrameLayout contentFrame;

	private Scroller scroller;

	private float lastTouchX;

	private float lastTouchY;

	/**
	 * Minimum horizontal travel before a move counts as a drag.
	 */
	private int touchSlop;

	/**
	 * Set by the intercept test; decides whether moves scroll and whether up snaps.
	 */
	private boolean isDragging;

	private View menuView;

	/**
	 * Zero until getMenuWidth reads a nonzero width; scrollAndShade reads the field directly, so
	 * before that it takes the fully-open branch.
	 */
	private int menuWidth;

	public SlideView(Context context) {
		super(context);
		this.menuWidth = 0;
		initView();
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.menuWidth = 0;
		initView();
	}

	public SlideView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.menuWidth = 0;
		initView();
	}

	/**
	 * Requires RelativeLayout.LayoutParams on the menu view. With menuWidth 600 and scrollX -300,
	 * leftMargin is -(600 - 300) / 2 = -150 and the black tint alpha is 255 - 127.5, cast to 127;
	 * at scroll 0 it is -300 and opaque, at full open 0 and clear.
	 */
	private void scrollAndShade(int x, int y) {
		scrollTo(x, y);
		if (Math.abs(getScrollX()) < this.menuWidth) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.menuView
					.getLayoutParams();
			layoutParams.leftMargin = (-(this.menuWidth - Math
					.abs(getScrollX())) / 2);
			int color = Color
					.argb((int) (255.0F - 255.0F
							* Math.abs((float) getScrollX() / this.menuWidth)), 0, 0, 0);
			this.menuView.setBackgroundColor(color);
			this.menuView.setLayoutParams(layoutParams);
		} else {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.menuView
					.getLayoutParams();
			layoutParams.leftMargin = 0;
			int color = Color.argb(0, 0, 0, 0);
			this.menuView.setBackgroundColor(color);
			this.menuView.requestLayout();
		}
	}

	/**
	 * The frame is the only child ever added, so layout and measuring handle just it.
	 */
	private void initView() {
		this.contentFrame = new FrameLayout(getContext());
		this.contentFrame.setBackgroundColor(Color.BLACK);
		this.scroller = new Scroller(getContext());
		this.touchSlop = ViewConfiguration.get(getContext())
				.getScaledTouchSlop();
		super.addView(this.contentFrame);
	}

	private int getMenuWidth() {
		// Retried while the width is zero, since the menu view has no width before layout.
		if ((this.menuWidth == 0) && (this.menuView != null)) {
			this.menuWidth = this.menuView.getWidth();
		}
		return this.menuWidth;
	}

	/**
	 * Animates only from exactly closed or exactly open; any position in between is left
	 * unchanged.
	 */
	public final void toggleMenu() {
		this.menuView.setVisibility(View.VISIBLE);
		int width = this.menuView.getWidth();
		int scrollX = getScrollX();
		if (scrollX == 0) {
			smoothScrollBy(-width);
		} else if (scrollX == -width) {
			smoothScrollBy(width);
		}
	}

	final void smoothScrollBy(int dx) {
		// Three milliseconds per pixel, capped at 800: 200 pixels take 600 ms, 400 pixels 800 ms.
		int duration = Math.abs(dx * 3);
		if (duration > 800) {
			duration = 800;
		}
		System.out.println(duration + ">>" + getScrollX() + "<<<--->>>" + dx);
		this.scroller.startScroll(getScrollX(), getScrollY(), dx,
				getScrollY(), duration);
		invalidate();
	}

	public final void setContentView(View view) {
		// Replaces any earlier content so the frame holds one view.
		if (this.contentFrame.getChildCount() > 0) {
			this.contentFrame.removeAllViews();
		}
		this.contentFrame.addView(view);
	}

	public final void setMenuView(View view) {
		this.menuView = view;
	}

	/**
	 * Called during drawing; the invalidate keeps frames coming until the Scroller finishes.
	 */
	@Override
	public void computeScroll() {
		if (this.scroller.isFinished())
			return;
		if (!this.scroller.computeScrollOffset())
			return;
		int scrollX = getScrollX();
		int scrollY = getScrollY();
		int currX = this.scroller.getCurrX();
		int currY = this.scroller.getCurrY();
		if ((scrollX != currX) || (scrollY != currY)) {
			scrollAndShade(currX, currY);
		}
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Compared without masking, so pointer-down and pointer-up events fall to default.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.lastTouchX = event.getX();
			this.lastTouchY = event.getY();
			this.isDragging = false;
			if ((getScrollX() == -getMenuWidth())
					&& (this.lastTouchX < getMenuWidth())) {
				this.isDragging = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向滑动超过阈值时拦截事件
			float deltaX = Math.abs(event.getX() - this.lastTouchX);
			float deltaY = Math.abs(event.getY() - this.lastTouchY);
			if ((deltaX > this.touchSlop) && (deltaX > deltaY)) {
				this.isDragging = true;
				this.lastTouchX = event.getX();
			}
			// While within 20 pixels of closed, a drag is refused once the pointer is beyond x
			// 100, so opening starts only near the left edge.
			if ((Math.abs(getScrollX()) < 20)
					&& (getScrollX() != -getMenuWidth())
					&& (event.getX() > 100.0F)) {
				this.isDragging = false;
			}
			break;
		default:
			break;
		}
		return this.isDragging;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		// The frame fills this view's whole bounds.
		this.contentFrame.layout(0, 0, right - left, bottom
				- top);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.contentFrame.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.velocityTracker == null) {
			this.velocityTracker = VelocityTracker.obtain();
		}
		this.velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!this.scroller.isFinished()) {
				this.scroller.abortAnimation();
			}
			this.lastTouchX = event.getX();
			this.lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (!this.isDragging)
				break;
			VelocityTracker tracker = this.velocityTracker;
			tracker.computeCurrentVelocity(1000);
			tracker.getXVelocity();
			int scrollX = getScrollX();
			int distance = 0;
			// Past half the menu width it snaps fully open, else closed: with width 600, scrollX
			// -350 moves by -250 to -600, and -200 moves by 200 to 0; positive offsets always
			// return to 0.
			if (scrollX < 0) {
				if (scrollX < -getMenuWidth() / 2)
					distance = -getMenuWidth() - scrollX;
				else if (scrollX < -getMenuWidth() / 2)
					distance = 0;
				else
					distance = -scrollX;
			} else
				distance = -scrollX;
			smoothScrollBy(distance);
			break;
		case MotionEvent.ACTION_MOVE:
			// Reruns the slop test for moves that reach here without a claimed drag.
			if (!this.isDragging) {
				onInterceptTouchEvent(event);
			}
			if (this.isDragging) {
				// A finger moving right gives a negative delta, making scrollX more negative and
				// opening the menu.
				float deltaX = this.lastTouchX - event.getX();
				this.lastTouchX = event.getX();
				scrollAndShade((int) (getScrollX() + deltaX), getScrollY());
			}
			break;
		default:
			break;
		}
		if (this.velocityTracker != null) {
			this.velocityTracker.recycle();
			this.velocityTracker = null;
		}
		// A touch on the uncovered menu is left to the menu below.
		return event.getX() >= -getScrollX();
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		// postInvalidate lets a redraw follow any scroll, even from another thread.
		postInvalidate();
	}
}
