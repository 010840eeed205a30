package com.core.net;

/**
 * Whether the last request to a site failed (no answer or an error status); WeiboApi sets it.
 */
public final class HttpHelper {

	public static boolean lastRequestFailed;
}
