/*
 * WebView that forwards each scroll change to the ScrollListener given to setScrollListener. It
 * keeps its construction context for showToast and builds a FlipGestureListener bound to itself
 * for each instance.
 */
package com.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.webkit.WebView;
import android.widget.Toast;

public class FlipWebView extends WebView {
	Context context;
	GestureDetector.SimpleOnGestureListener gestureListener = new FlipGestureListener(this);


    public FlipWebView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    public final void setScrollListener(ScrollListener l) {
		this.flipListener = l;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt){
		super.onScrollChanged(l, t, oldl, oldt);
		// Every scroll change is forwarded, so setScrollListener must be called before the view can
		// scroll.
		flipListener.onScrollBottom();
	}
	/**
	 * Uses the context passed to the constructor, the one the XML inflater supplied.
	 */
	final void showToast(String p) {
		Toast.makeText(context, p, Toast.LENGTH_SHORT).show();
	}
	ScrollListener flipListener;
}
