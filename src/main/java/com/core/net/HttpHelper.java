/*
 * Reads HTTP answer bodies and keeps a global flag with the outcome of the last request.
 */
package com.core.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Whether the last request to a site failed (no answer or an error status); SocialHttp sets it on each request.
 */
public final class HttpHelper {

	/**
	 * Static and shared, so with concurrent requests it holds whatever the request that set it
	 * last left there.
	 */
	public static boolean lastRequestFailed;

	/** Reads an answer's body to its end as UTF-8 text, and closes it. */
	public static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads until the end of the stream and holds the whole body in memory.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
