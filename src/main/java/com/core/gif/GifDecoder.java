package com.core.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a GIF stream into a linked list of frames.
 */
public final class GifDecoder implements Runnable {

	private int[] localColorTable;

	private int globalColorSize;

	public int width; // full image width

	public int height; // full image height

	private boolean hasGlobalColorTable; // global color table used

	private int bgIndex; // background color index

	private int pixelAspect; // pixel aspect ratio

	private boolean hasLocalColorTable;// local color table flag

	private boolean interlace; // interlace flag

	private int localColorSize;

	private int ix, iy, iw, ih; // current image rectangle

	private int lastX, lastY, lastW, lastH;

	private int transparentIndex; // transparent color index

	private Bitmap currentImage;

	/**
	 * Set from the NETSCAPE2.0 application extension.
	 */
	private int loopCount = 1;

	private Frame frameCursor = null;

	private int frameCount;

	private Frame firstFrame;

	private boolean started = false;

	private int[] globalColorTable;

	private int[] activeColorTable;

	private int bgColor;

	private int lastDisposalMethod;

	private Bitmap previousBitmap;

	private int lastBgColor;

	/**
	 * 0 while decoding, 1 on a format error, 2 when there is no input, and -1 once decoding has
	 * finished.
	 */
	private volatile int status;

	private InputStream input;

	/**
	 * Holds one data sub-block. A sub-block is at most 255 bytes.
	 */
	private byte[] block = new byte[256]; // current data block

	private int blockSize = 0; // block size

	private int disposalMethod = 0;

	private boolean transparency = false; // use transparent color

	private int delay = 0; // delay in milliseconds

	private FrameListener listener = null;

	private byte[] rawData = null;

	private byte[] indexedPixels;

	private byte[] pixelStack;

	private short[] codePrefix;

	private byte[] codeSuffix;

	/**
	 * Only stores the stream. Decoding happens in run().
	 */
	public GifDecoder(InputStream is, FrameListener listener) {
		this.input = is;
		this.listener = listener;
	}

	/**
	 * Reads ncolors RGB triples as opaque ARGB ints. The table always has 256 entries, so any byte
	 * index is in range. A short read sets status 1 and returns null.
	 */
	private int[] readColorTable(int ncolors) {
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		int n = 0;
		try {
			int count = 0;
			while (n < nbytes && (count = input.read(c, n, nbytes - n)) > 0) {
				n += count;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (n < nbytes) {
			status = 1;
		} else {
			tab = new int[256];
			int i = 0;
			int j = 0;
			while (i < ncolors) {
				int r = c[j++] & 0xff;
				int g = c[j++] & 0xff;
				int b = c[j++] & 0xff;
				// Example: r=0x12, g=0x34, b=0x56 gives 0xff123456.
				tab[i] = 0xff000000 | (r << 16) | (g << 8) | b;
				i++;
			}
		}
		return tab;
	}

	/**
	 * Resets the state, then reads the header, the logical screen, the global table and the
	 * blocks. Each call notifies the listener exactly once.
	 */
	private int parse() {
		status = 0;
		frameCount = 0;
		firstFrame = null;
		globalColorTable = null;
		localColorTable = null;

		if (input != null) {
			String id = "";
			// The signature is six bytes, but only the GIF prefix is checked.
			for (int i = 0; i < 6; i++) {
				id += (char) read();
			}
			if (!id.startsWith("GIF")) {
				status = 1;
			} else {
				width = readShort();
				height = readShort();
				// Limiting the product to Integer.MAX_VALUE lets width*height size the int pixel
				// array.
				if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
					status = 1; // invalid logical screen size
				}
				int packed = read();
				hasGlobalColorTable = (packed & 0x80) != 0; // 1 : global color
															// table flag
				// 2-4 : color resolution
				// 5 : gct sort flag
				globalColorSize = 2 << (packed & 7); // 6-8 : gct size
				bgIndex = read(); // background color index
				pixelAspect = read(); // pixel aspect ratio
				// globalColorSize is 2 << n, so n=0 gives 2 colors and n=7 gives 256.
				if (hasGlobalColorTable && !hasError()) {
					// read global color table
					globalColorTable = readColorTable(globalColorSize);
					if (globalColorTable != null) {
						bgColor = globalColorTable[bgIndex];
					}
				}
			}
			if (!hasError()) {
				readContents();
				if (frameCount < 0) {
					status = 1;

					listener.onDecodeFinished(true, true);
				} else {
					// -1 marks a finished decode. nextFrame then wraps back to the first frame.
					status = -1;
					listener.onDecodeFinished(false, true);
				}
			} else {
				// A bad header is reported as no error and no frames.
				listener.onDecodeFinished(false, false);
			}
			try {
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			status = 2;
			listener.onDecodeFinished(true, true);
		}
		return status;
	}

	private boolean hasError() {
		return status != 0;
	}

	/**
	 * An I/O exception returns 0 and sets status 1. End of stream returns -1 without setting
	 * status.
	 */
	private int read() {
		int curByte = 0;
		try {
			curByte = input.read();
		} catch (Exception e) {
			status = 1;
		}
		return curByte;
	}

	/**
	 * Reads a length byte, then loops because read may return fewer bytes than asked. A short
	 * block sets status 1. Returns 0 at a block terminator.
	 */
	private int readBlock() {
		blockSize = read();
		int totalCount = 0;
		if (blockSize > 0) {
			try {
				int count = 0;
				while (totalCount < blockSize) {
					count = input.read(block, totalCount, blockSize - totalCount);
					if (count == -1) // end of stream
						break;
					totalCount += count;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (totalCount < blockSize) {
				status = 1;
			}
		}
		return totalCount;
	}

	/**
	 * Walks the blocks until the 0x3B trailer or an error.
	 */
	private void readContents() {

		boolean done = false;
		while (!(done || hasError())) {
			int code = read();
			switch (code) {

			case 0x2C: // image separator
				// image properties
				ix = readShort(); // (sub)image position & size
				iy = readShort();
				iw = readShort();
				ih = readShort();

				int packed = read();
				hasLocalColorTable = (packed & 0x80) != 0; // 1 - local color
															// table flag
				// 2 - interlace flag
				interlace = (packed & 0x40) != 0;

				// 3 - sort flag
				// 4-5 - reserved
				localColorSize = 2 << (packed & 7); // 6-8 - local color table
													// size

				if (hasLocalColorTable) {
					// read table
					localColorTable = readColorTable(localColorSize);
					activeColorTable = localColorTable;
				} else {
					activeColorTable = globalColorTable;
					if (bgIndex == transparentIndex) {
						bgColor = 0;
					}
				}
				int save = 0;
				if (transparency && activeColorTable != null) {
					// The transparent entry is zeroed only for this frame and is restored
					// afterwards, because the table may be the shared global one.
					save = activeColorTable[transparentIndex];
					activeColorTable[transparentIndex] = 0; // set transparent
															// color if it is
															// set
				}
				if (activeColorTable == null) {
					status = 1; // no color table defined
				}
				// Keeps every write at (ix+x, iy+y) inside the width*height destination.
				if (ix < 0 || iy < 0 || iw < 0 || ih < 0 || ix + iw > width || iy + ih > height) {
					status = 1; // image rectangle outside the logical screen
				}

				if (hasError()) {
					break;
				}

				// decode image data
				int npix = iw * ih;
				// indexedPixels is reused across frames and only ever grows.
				if ((indexedPixels == null) || (indexedPixels.length < npix)) {
					indexedPixels = new byte[npix];
				}
				// LZW tables hold at most 4096 codes. The pixel stack needs one extra slot.
				if (codePrefix == null)
					codePrefix = new short[4096];
				if (codeSuffix == null)
					codeSuffix = new byte[4096];
				if (pixelStack == null)
					pixelStack = new byte[4097];

				int dataSize = read();
				// With at most 11 bits, codes never grow past 12 bits, so they fit the 4096-entry
				// table.
				if (dataSize < 0 || dataSize > 11) {
					status = 1; // code size exceeds the 4096 entry table
					break;
				}
				// Example: dataSize 8 gives clear 256, end 257, first free code 258, and 9-bit
				// codes.
				int clear = 1 << dataSize;
				int endOfInformation = clear + 1;
				int available = clear + 2;
				int old_code = -1;
				int codeSize = dataSize + 1;
				int codeMask = (1 << codeSize) - 1;
				// Root codes map to themselves.
				for (int i = 0; i < clear; i++) {
					codePrefix[i] = 0;
					codeSuffix[i] = (byte) i;
				}
				// decode gif data stream

				int bits = 0; // number of bits held in codes
				int codes = 0; // bit accumulator
				int dataBytes = 0; // bytes left in the current block
				int bi = 0; // position in the current block
				int first = 0;
				int top = 0;
				int count;
				int pi = 0; // pixel index

				// Each code's string is pushed onto pixelStack in reverse, then popped one pixel
				// at a time.
				while (pi < npix) {
					if (top == 0) {
						if (bits < codeSize) {
							if (dataBytes == 0) {
								dataBytes = readBlock();
								if (dataBytes <= 0) {
									// no more data
									break;
								}
								bi = 0;
							}
							// Codes are packed LSB-first, so each new byte goes above the bits
							// already held.
							codes += ((block[bi] & 0xff)) << bits;
							bits += 8;
							bi++;
							dataBytes--;
							continue;
						}

						count = codes & codeMask;
						codes >>= codeSize;
						bits -= codeSize;
						// A code beyond the next free one cannot be valid, so decoding stops
						// there.
						if (count > available || count == endOfInformation) {
							break;
						}

						if (count == clear) {
							codeSize = dataSize + 1;
							codeMask = (1 << codeSize) - 1;
							available = clear + 2;
							old_code = -1;
							continue;
						}

						// The first code after a clear is a root. It is emitted without adding a
						// table entry.
						if (old_code == -1) {
							pixelStack[top++] = codeSuffix[count];
							old_code = count;
							first = count;
							continue;
						}

						int inCode = count;
						// A code that is being defined right now stands for the previous string
						// plus that string's first character.
						if (inCode == available) {
							pixelStack[top++] = (byte) first;
							inCode = old_code;
						}

						// Follow prefixes back to the root, pushing suffixes in reverse order.
						while (inCode > clear) {
							pixelStack[top] = codeSuffix[inCode];
							top++;
							inCode = codePrefix[inCode];
						}

						first = codeSuffix[inCode] & 0xff;

						// A full table gets no new entries.
						if (available >= 4096) {
							break;
						}

						pixelStack[top] = (byte) first;
						top++;

						codePrefix[available] = (short) old_code;
						codeSuffix[available] = (byte) first;

						available++;

						// Widen codes once the next free code needs another bit, up to 12 bits.
						// Example: available 512 with mask 511 becomes 10 bits with mask 1023.
						if ((available & codeMask) == 0 && available < 4096) {
							codeSize++;
							codeMask += available;
						}
						old_code = count;
					}
					top--;
					indexedPixels[pi++] = pixelStack[top];
				}
				// Pixels missing from a truncated stream become index 0.
				for (int i = pi; i < npix; i++) {
					indexedPixels[i] = 0;
				}
				// Consume the remaining sub-blocks up to the terminator.
				skipBlock();

				if (hasError()) {
					break;
				}

				// create new image to receive frame data
				frameCount++;
				currentImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

				int[] dest = new int[width * height];

				// fill in starting image contents based on last image's dispose
				// code
				if (lastDisposalMethod > 0) {
					if (lastDisposalMethod == 3) {
						// use image before last
						int n = frameCount - 2;
						// Example: while building frame 4, this walks to frame 2.
						if (n > 0) {
							n = n - 1;
							Frame lastFrame = firstFrame;
							int i = 0;
							while (lastFrame != null && i != n) {
								lastFrame = lastFrame.next;
								i++;
							}
							previousBitmap = (lastFrame == null) ? null : lastFrame.bitmap;
						} else {
							previousBitmap = null;
						}
					}
					// start from the previous image, clearing its area if
					// it was disposed to the background
					if (previousBitmap != null) {
						previousBitmap.getPixels(dest, 0, width, 0, 0, width, height);
						if (lastDisposalMethod == 2) {
							int c = 0;
							// A transparent frame clears to 0 so the cleared area shows through.
							if (!transparency) {
								c = lastBgColor;
							}
							for (int i = 0; i < lastH; i++) {
								int n1 = (lastY + i) * width + lastX;
								int n2 = n1 + lastW;
								for (int k = n1; k < n2; k++) {
									dest[k] = c;
								}
							}
						}
					}
				}

				// copy each source line to the appropriate place in the
				// destination
				int pass = 1;
				// Interlaced rows arrive in four passes: every 8th row from 0, every 8th from 4,
				// every 4th from 2, and every 2nd from 1.
				int inc = 8;
				int iline = 0;

				for (int i = 0; i < ih; i++) {
					int line = i;

					if (interlace) {
						if (iline >= ih) {
							pass++;
							switch (pass) {
							case 2:
								iline = 4;
								break;
							case 3:
								iline = 2;
								inc = 4;
								break;
							case 4:
								iline = 1;
								inc = 2;
								break;
							default:
								break;
							}
						}

						line = iline;
						iline += inc;
					}

					line += iy;

					// Rows below the screen are dropped, and columns past the right edge are
					// clipped.
					if (line < height) {

						int k = line * width;
						int dx = k + ix; // start of line in dest
						int dlim = dx + iw; // end of dest line

						if ((k + width) < dlim) {
							dlim = k + width; // past dest edge
						}
						int sx = i * iw; // start of line in source

						while (dx < dlim) {
							// map color and insert in destination
							int index = ((int) indexedPixels[sx++]) & 0xff;
							int c = activeColorTable[index];
							// Opaque entries always have alpha 0xff, so only the zeroed
							// transparent entry is skipped, leaving the pixel beneath.
							if (c != 0) {
								dest[dx] = c;
							}
							dx++;
						}
					}
				}

				currentImage = Bitmap.createBitmap(dest, width, height, Bitmap.Config.ARGB_4444);

				// Appends at the tail. The cursor starts at the first frame.
				synchronized (this) {
					if (firstFrame != null) {
						Frame parent = firstFrame;
						while (parent.next != null) {
							parent = parent.next;
						}
						parent.next = new Frame(currentImage, delay);
					} else {
						firstFrame = new Frame(currentImage, delay);
						frameCursor = firstFrame;
					}
				}

				if (transparency) {
					activeColorTable[transparentIndex] = save;
				}

				// The current frame's rectangle and disposal are kept for composing the next
				// frame.
				lastDisposalMethod = disposalMethod;
				lastX = ix;
				lastY = iy;
				lastW = iw;
				lastH = ih;
				previousBitmap = currentImage;
				lastBgColor = bgColor;

				// Graphics control values apply to one image only.
				disposalMethod = 0;
				transparency = false;
				delay = 0;
				localColorTable = null;
				break;

			case 0x21: // extension
				code = read();
				switch (code) {
				case 0xf9: // graphics control extension
					read(); // block size
					packed = read(); // packed fields
					disposalMethod = (packed & 0x1c) >> 2; // disposal method
					// An unspecified disposal is treated as keeping the image.
					if (disposalMethod == 0) {
						disposalMethod = 1; // elect to keep old image if
											// discretionary
					}
					transparency = (packed & 1) != 0;
					// Example: 10 hundredths gives 100 ms.
					delay = readShort() * 10; // delay in hundredths of a second
												// -> milliseconds
					transparentIndex = read(); // transparent color index
					read(); // block terminator
					break;
				case 0xff: // application extension
					// The first sub-block holds the 11-byte application identifier.
					readBlock();
					String app = "";
					for (int i = 0; i < 11; i++) {
						app += (char) block[i];
					}
					if (app.equals("NETSCAPE2.0")) {
						readNetscapeExt();
					} else {
						skipBlock(); // don't care
					}
					break;

				default: // uninteresting extension
					skipBlock();
					break;
				}
				break;

			case 0x3B: // terminator
				done = true;
				break;

			case 0x00: // bad byte, but keep going and see what happens
				break;

			default:
				status = 1;
				break;
			}

		}

	}

	private void readNetscapeExt() {
		do {
			readBlock();
			// Sub-block id 1 carries a 16-bit little-endian loop count.
			if (block[0] == 1) {
				// loop count sub-block
				int b1 = ((int) block[1]) & 0xff;
				int b2 = ((int) block[2]) & 0xff;
				loopCount = (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !hasError());
	}

	/**
	 * Example: bytes 0x34 0x12 give 0x1234.
	 */
	private int readShort() {
		// read 16-bit value, LSB first
		return read() | (read() << 8);
	}

	private void skipBlock() {
		do {
			readBlock();
		} while ((blockSize > 0) && !hasError());
	}

	public final Bitmap getBitmap() {
		return currentImage;
	}

	public final void loadFromFile(String file) {
		try {
			FileInputStream fis = new FileInputStream(file);
			currentImage = BitmapFactory.decodeStream(fis);
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void recycle() {
		System.out.println("recycle::" + currentImage + "--" + frameCount);

		// Drops every frame's bitmap reference and unlinks the list. Only currentImage is
		// recycled.
		Frame parent = firstFrame;
		while (parent != null) {
			parent.bitmap = null;
			firstFrame = firstFrame.next;
			parent = firstFrame;

		}
		if (input != null) {
			try {
				input.close();
			} catch (Exception e) {
			}
			input = null;
		}
		rawData = null;
		if (currentImage != null) {
			currentImage.recycle();
			currentImage = null;
		}
	}

	public final int getFrameCount() {
		return frameCount;
	}

	/**
	 * The first call returns the head. Later calls advance, stopping at the tail while status is 0
	 * and wrapping to the head once decoding has finished.
	 */
	public final synchronized Frame nextFrame() {
		Frame res = null;

		if (!started) {
			started = true;
			res = firstFrame;
		} else {
			if (status == 0) {
				// still decoding: stop at the last decoded frame
				if (frameCursor != null && frameCursor.next != null) {
					frameCursor = frameCursor.next;
				}
			} else {
				// wrap around to the first frame after the last one
				frameCursor = (frameCursor == null) ? null : frameCursor.next;
				if (frameCursor == null) {
					frameCursor = firstFrame;
				}
			}

			res = frameCursor;
		}
		return res;
	}

	@Override
	public final void run() {
		// Decodes from the stream if one is set, otherwise from rawData wrapped in a stream.
		if (input != null) {
			parse();
		} else if (rawData != null) {
			input = new ByteArrayInputStream(rawData);
			rawData = null;
			parse();
		}
	}
}
