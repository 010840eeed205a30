/*
 * Notified when GIF decoding ends, with error and more-frames flags.
 */
package com.core.gif;

public interface FrameListener {

	void onDecodeFinished(boolean error, boolean hasMoreFrames);
}
