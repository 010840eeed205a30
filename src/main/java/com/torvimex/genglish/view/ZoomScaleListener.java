/*
 * Applies pinch zoom to ZoomableDraweeView's matrix and cumulative scale. When the pinch ends, it
 * snaps back to no zoom if scaled below 1, then re-aligns the edges.
 */
package com.torvimex.genglish.view;

import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final ZoomableDraweeView zoomView;

    ZoomScaleListener(ZoomableDraweeView zoomView){
        this.zoomView = zoomView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        zoomView.scale *= factor;
        // A zero pivot counts as unset and becomes the view centre; once set it stays for later
        // pinches.
        if ( zoomView.pivotX == 0f ) { zoomView.pivotX = zoomView.getWidth() / 2f ; }
        if ( zoomView.pivotY == 0f ) { zoomView.pivotY = zoomView.getHeight() / 2f ; }

        zoomView.matrix.postScale( factor, factor, zoomView.pivotX, zoomView.pivotY );
        zoomView.invalidate();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        if ( zoomView.scale < 1f) {
            zoomView.resetZoom();
        }
        zoomView.keepInBounds();
    }
}
