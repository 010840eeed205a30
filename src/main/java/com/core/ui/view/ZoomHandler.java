package com.core.ui.view;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * ScrollZoomImageView's touch messages: 100 a finger went down, 1 a double tap (zoom in twice
 * about the tap, or back to the fit), 2 a single tap (the click listener), 10 a drag or pinch
 * ended (back inside the scale limits and the edges).
 */
final class ZoomHandler extends Handler {

	final ScrollZoomImageView view;

	ZoomHandler(ScrollZoomImageView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		Matrix matrix = new Matrix();
		matrix.set(view.getImageMatrix());
		switch (msg.what) {
		case 100:
			removeMessages(10);
			break;
		case 1:
			if (view.canZoom) {
				view.zoomBy(matrix, view.scale > view.minScale ? view.minScale / view.scale : 2.0f);
				sendEmptyMessage(10);
			}
			break;
		case 2:
			if (view.clickListener != null) {
				view.clickListener.onClick(view);
			}
			break;
		case 10:
			if (view.scale < view.minScale) {
				view.zoomBy(matrix, view.minScale / view.scale);
			} else if (view.scale > view.maxScale) {
				view.zoomBy(matrix, view.maxScale / view.scale);
			}
			float[] offsets = view.getReboundOffsets();
			view.translateBy(matrix, offsets[0], offsets[1]);
			break;
		}
	}
}
