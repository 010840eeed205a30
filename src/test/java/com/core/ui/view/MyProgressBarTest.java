/*
 * Checks that a MyProgressBar built from a bare application context, with no XML attributes, can
 * be measured, laid out and drawn on a real bitmap canvas, and that it measures to zero width.
 */
package com.core.ui.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyProgressBarTest {

	@Test
	public void aSpinnerBuiltFromCodeWithoutAPictureMeasuresAndDrawsNothing() {
		MyProgressBar bar = new MyProgressBar(RuntimeEnvironment.getApplication());
		bar.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
		bar.layout(0, 0, 24, 24);
		bar.draw(new Canvas(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)));
		// The width comes from measure(), not from the later layout() call, so the 50-pixel
		// AT_MOST budget and the 24-by-24 layout box still leave a measured width of zero.
		assertEquals(0, bar.getMeasuredWidth());
	}
}
