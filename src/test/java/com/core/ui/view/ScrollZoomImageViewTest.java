/*
 * Checks pinch zoom in ScrollZoomImageView with synthetic multi-pointer MotionEvents. Layout and a
 * first draw fit a 100x100 bitmap into the 200x200 view at scale 2. Two fingers then spread apart,
 * and the test reads the view's scale and transX fields.
 */
package com.core.ui.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollZoomImageViewTest {

	@BeforeClass
	public static void soLoader() {
		com.facebook.soloader.SoLoader.setInTestMode();
	}

	private static MotionEvent touch(int action, float... xy) {
		// Coordinates come as x,y pairs: pointer i gets xy[2i] and xy[2i+1] and id i, and an odd
		// trailing value is dropped.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void aPinchZoomsAboutTheMidpointOfTheFingers() {
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		ScrollZoomImageView view = new ScrollZoomImageView(RuntimeEnvironment.getApplication());
		parent.addView(view);
		view.layout(0, 0, 200, 200);
		view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		assertEquals(2f, view.scale, 0.001f);

		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 100));
		// Pointer index 1 goes into the action's index bits, so this event is the second finger
		// coming down.
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 100, 150, 100));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 45, 100, 155, 100));
		// 100 px apart, then 110: the picture grows 1.1 times about x = 100, which stays put
		assertEquals(2.2f, view.scale, 0.001f);
		// The midpoint is x = 100, and the fitted 200 px wide picture starts at transX 0, so 100 -
		// (100 - 0) * 1.1 = -10.
		assertEquals(-10.0, view.transX, 0.01);
	}
}
