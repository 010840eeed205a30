/*
 * Stacks a content view and a sliding layer: the view given to setMenuView becomes the SlideView's
 * content and is laid on top, and the view from setContentView is what that layer slides away to
 * reveal. setContentView must come before setMenuView, which hands the stored view to the
 * SlideView, and the other methods need setMenuView to have created the SlideView.
 */
package com.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SlideMenuRelativeLayout extends RelativeLayout {
	private SlideView slideView;

	private View contentView;

	public SlideMenuRelativeLayout(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SlideMenuRelativeLayout(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideMenuRelativeLayout(Context context) {
		super(context);
	}

	public final void setContentView(View view) {
		addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		this.contentView = view;
	}

	public final boolean isMenuClosed() {
		// A scroll offset of zero means the layer covers the view beneath.
		return this.slideView.getScrollX() == 0;
	}

	public final void toggleMenu() {
		this.slideView.toggleMenu();
	}

	public final void setMenuView(View view) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.slideView = new SlideView(getContext());
		addView(this.slideView, layoutParams);
		this.slideView.setContentView(view);
		this.slideView.invalidate();
		this.slideView.setMenuView(this.contentView);
		
	}

	/**
	 * Returns true only when an animation back to offset zero was started.
	 */
	public final boolean closeMenu() {
		SlideView slideView = this.slideView;
		boolean closed;
		if (slideView.getScrollX() != 0) {
			slideView.smoothScrollBy(0 - slideView.getScrollX());
			closed = true;
		} else {
			closed = false;
		}
		return closed;
	}

}
