/*
 * Draws a loading indicator: a wide circular stroke centred in the view plus six coloured dots on
 * a circle around the centre, turned by angleOffset. Sizes are worked out on the first draw that
 * sees a positive width and height. start and stop post work to a Handler instead of changing the
 * drawing directly.
 */
package com.torvimex.benglish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
	protected Paint dotPaint = new DotPaint(this);
	protected Paint ringPaint = new RingPaint(this);
	/**
	 * Only the first six entries are read, one per dot in index order.
	 */
	public int[] dotColors = new int[] { -34953, -8860182, -3894302, -4989059, -27742, -9084438,
			-12595294, -11948557, -1385137, -236878, -27681, -23184 };

	int	backgroundColor = 0xffffffff;

	boolean			running		= false;
	int				angleOffset	= 0;
	int diagonal;
	float			scale		= 1f;
	float			unit;
	float			orbitRadius	= 1f;

	boolean			fading	= false;
	float			alpha	= 1f;
	float ringRadius = 0.1f;
	
	float dotAlpha = 1f;
	
	private int viewWidth = 0;
	private int viewHeight = 0;
	
	public LoadingView(Context context) {
		super(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void stop() {
		new Handler().post(new ResetRunnable(this));
	}

	public final void start() {
		running = true;
		new Handler().post(new StartRunnable(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The size is read from the view only while the cached width or height is not positive, so
		// the first real size is kept.
		if(viewWidth <= 0 || viewHeight <= 0){
			viewWidth = getWidth();
			viewHeight = getHeight();
		}
		
		if(viewWidth > 0 && viewHeight > 0){
			// unit is set only once. With density 2, unit is 20px, orbitRadius is 80 and each
			// dot's radius is 20. A 300x400 view gives a diagonal of 500 and a ringRadius of 125.
			if (unit <= 0) {
				unit = 10 * this.getResources().getDisplayMetrics().density;
				orbitRadius = 4 * unit;
				diagonal = (int) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
				ringRadius = diagonal / 4;
			}
			
			// With a stroke of half the diagonal, the ring reaches from the centre out to
			// diagonal/2, which is the corner distance. For 500 that is 0 to 250, so at first the
			// ring covers the whole view.
			ringPaint.setStrokeWidth(diagonal / 2);
			canvas.drawCircle(viewWidth / 2, viewHeight / 2, ringRadius, ringPaint);
			
			// six dots spaced 60 degrees apart, rotated by angleOffset
			for (int i = 0; i < 6; i++) {
				dotPaint.setColor(dotColors[i]);

				// The x expression reduces to centreX - orbitRadius*cos(angle). At angle 0 the dot
				// sits orbitRadius to the left of centre, and at 90 it sits orbitRadius above.
				int angle = angleOffset + i * 60;
				canvas.drawCircle(
						(float) (viewWidth / 2 - orbitRadius + orbitRadius
								* (1 - Math.cos(Math.toRadians(angle)))),
						(float) (viewHeight / 2 - orbitRadius
								* Math.sin(Math.toRadians(angle))),
						orbitRadius / 4,
						dotPaint);
				
			}
		}else{
			// Until a positive size is known, only the background colour is painted.
			canvas.drawColor(backgroundColor);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
