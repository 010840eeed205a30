/*
 * Image view with pinch zoom, pan and tap. Touch events feed a ScaleGestureDetector and a
 * GestureDetector, whose listeners change the shared matrix, scale and pivot fields, and onDraw
 * applies that matrix before the normal drawing. Loading a new image through setImageURI or
 * setImageBitmap resets the zoom first.
 */
package com.torvimex.genglish.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

public class ZoomableDraweeView extends SimpleDraweeView {

    /**
     * Called by the tap listener on a confirmed single tap; may be null.
     */
    View.OnClickListener clickListener;

    Matrix matrix;
    /**
     * Product of all pinch factors since the last reset; 1 means unzoomed.
     */
    float scale = 1.f;
    float pivotX;
    float pivotY;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomableDraweeView( Context context ) {
        super( context );
        initGestures();
    }

    public ZoomableDraweeView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initGestures();
    }

    public ZoomableDraweeView( Context context, AttributeSet attrs, int defaultStyle ) {
        super( context, attrs, defaultStyle );
        initGestures();
    }

    /**
     * Run from every constructor; the matrix must exist before either detector's listener touches
     * it.
     */
    private void initGestures() {
        matrix = new Matrix();

        ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ZoomScaleListener( this );
        scaleDetector = new ScaleGestureDetector( getContext(), scaleGestureListener );

        GestureDetector.OnGestureListener gestureListener = new ZoomGestureListener( this );
        gestureDetector = new GestureDetector( getContext(), gestureListener );
    }


    /**
     * Shifts the matrix so no edge of the transformed view bounds sits inside the view. E.g. a
     * 100px wide view at scale 2 mapped to left 10, right 210 gets xOffset -10. When both the left
     * and right checks match, the right-edge check runs last and wins.
     */
    final void keepInBounds() {
        RectF rect = getDisplayRect( matrix );
        boolean needsTranslation = false;
        float xOffset = 0f;
        float yOffset = 0f;

        if ( rect.left > 0f ) {
            xOffset = -rect.left;
            needsTranslation = true;
        }
        if ( rect.top > 0f ) {
            yOffset = -rect.top;
            needsTranslation = true;
        }
        if ( rect.right < getWidth() ) {
            xOffset = getWidth() - rect.right;
            needsTranslation = true;
        }
        if ( rect.bottom < getHeight() ) {
            yOffset = getHeight() - rect.bottom ;
            needsTranslation = true;
        }

        if ( needsTranslation ) {
            matrix.postTranslate( xOffset, yOffset );
            invalidate();
        }
    }

    /**
     * Maps the view's bounds, in its own coordinates, through the current matrix.
     */
    private RectF getDisplayRect( Matrix matrix ) {
        RectF rect = new RectF( 0f, 0f, getWidth(), getHeight() );
        matrix.mapRect( rect );
        return rect;
    }

    @Override
    public void setImageURI( Uri uri ) {
        resetZoom();
        super.setImageURI( uri );
    }


    @Override
    public void setImageBitmap( Bitmap bitmap ) {
        resetZoom();
        super.setImageBitmap( bitmap );
    }


    @Override
    protected void onDraw( Canvas canvas ) {
        // save, concat and restoreToCount confine the matrix to this view's own drawing.
        int saveCount = canvas.save();
        canvas.concat( matrix );
        super.onDraw( canvas );
        canvas.restoreToCount( saveCount );
    }

    @Override
    public boolean onTouchEvent( MotionEvent ev ) {

        // The scale detector sees every event; taps and scrolls are skipped while a pinch is in
        // progress. Returning true keeps the rest of each gesture coming to this view.
        scaleDetector.onTouchEvent( ev );
        if ( !scaleDetector.isInProgress() ) {
            gestureDetector.onTouchEvent( ev );
        }
        return true;
    }


    final void resetZoom() {
        matrix.reset();
        scale = 1.f;
        invalidate();
    }

    public void setClickListener( View.OnClickListener listener ) {
        this.clickListener = listener;
    }


}
