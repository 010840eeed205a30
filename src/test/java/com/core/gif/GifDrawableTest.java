/*
 * Checks that GifDrawable, built from a GIF file on disk, reports one animation frame per image in
 * the file, the first frame's delay as its duration, and the image width. The helper gif writes
 * the bytes into the application cache directory, and the test reads them back through the
 * drawable.
 */
package com.core.gif;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GifDrawableTest {

	@BeforeClass
	public static void soLoader() {
		// Puts SoLoader in its test mode once for the class, before any drawable is built.
		com.facebook.soloader.SoLoader.setInTestMode();
	}

	/** A 1x1 GIF with the given number of frames, 100 ms each. */
	static File gif(int frames) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write("GIF89a".getBytes("US-ASCII"));
		out.write(new byte[] {1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 255, (byte) 255, (byte) 255});
		for (int i = 0; i < frames; i++) {
			out.write(new byte[] {0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0});
			out.write(new byte[] {0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0});
			out.write(new byte[] {2, 2, (byte) (i % 2 == 0 ? 0x44 : 0x4C), 1, 0});
		}
		out.write(0x3B);
		// The file name carries the frame count, so gif(3) writes t3.gif, and a later call with
		// the same count overwrites it.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "t" + frames + ".gif");
		FileOutputStream f = new FileOutputStream(file);
		f.write(out.toByteArray());
		f.close();
		return file;
	}

	@Test
	public void eachFrameOfTheFileIsOneFrameOfTheAnimation() throws Exception {
		GifDrawable drawable = new GifDrawable(gif(3));
		assertEquals(3, drawable.getNumberOfFrames());
		assertEquals(100, drawable.getDuration(0));
		assertEquals(1, drawable.width);
	}
}
