/*
 * Handles taps and drags for ZoomableDraweeView: a confirmed single tap goes to its click
 * listener, and drags pan the image only while it is zoomed in.
 */
package com.torvimex.genglish.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

//手势检查
class ZoomGestureListener  extends GestureDetector.SimpleOnGestureListener {
    final ZoomableDraweeView zoomView;

    ZoomGestureListener(ZoomableDraweeView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        // The listener receives null rather than the view.
        if (zoomView.clickListener != null) {
            zoomView.clickListener.onClick( null );
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        if ( zoomView.scale > 1f ) {
            zoomView.matrix.postTranslate( -dx, -dy );
            zoomView.invalidate();
            // Runs after each pan step, pulling any edge dragged inside the view back out.
            zoomView.keepInBounds();
        }
        return true;
    }
}
