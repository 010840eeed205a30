package com.core.net;

/**
 * Whether the last request to a site failed (no answer or an error status); SocialHttp sets it on each request.
 */
public final class HttpHelper {

	public static boolean lastRequestFailed;
}
