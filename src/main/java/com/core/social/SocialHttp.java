/*
 * Thin HttpURLConnection wrappers used by SocialPoster, SocialTask and WeiboApi. Parameters come
 * as a map that query encodes, skipping null values, so callers can put optional parameters
 * without checking them. Every call ends in answer, which sets HttpHelper.lastRequestFailed from
 * the status code and reads the body only on 200. Exceptions are printed, set the flag and yield
 * null.
 */
package com.core.social;

import com.core.net.HttpHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The HTTP calls of the social sites' APIs: GET with a query, POST of a form, and a multipart POST
 * with one file. Each answers the body, or null when the request fails, and sets HttpHelper.lastRequestFailed.
 */
final class SocialHttp {

	private SocialHttp() {
	}

	/** The site's base address: the setting genglish.url.SITE, else the documented one. */
	static String base(String site, String documented) {
		// A system property named after the site replaces the base address; when no such property
		// is set, the documented address is used.
		return System.getProperty("genglish.url." + site, documented);
	}

	static String query(Map<String, String> params) throws java.io.UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Entries with null values are left out completely: {a=1, b=null, c=x y} encodes as
			// a=1&c=x+y.
			if (e.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		return sb.toString();
	}

	static String get(String url, Map<String, String> params) {
		try {
			// With an empty map, the URL still ends in a bare question mark.
			HttpURLConnection c = (HttpURLConnection) new URL(url + "?" + query(params)).openConnection();
			return answer(c);
		} catch (Exception e) {
			e.printStackTrace();
			HttpHelper.lastRequestFailed = true;
			return null;
		}
	}

	static String post(String url, Map<String, String> params) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = c.getOutputStream();
			out.write(query(params).getBytes("UTF-8"));
			out.close();
			return answer(c);
		} catch (Exception e) {
			e.printStackTrace();
			HttpHelper.lastRequestFailed = true;
			return null;
		}
	}

	static String upload(String url, Map<String, String> params, String fileField, File file) {
		// The boundary takes the current time so that it differs between requests. Multipart
		// requires that it does not occur inside the field values or the file.
		String boundary = "----social" + System.currentTimeMillis();
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = c.getOutputStream();
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getValue() != null) {
					// Each text field becomes its own part, and its value is written raw, not
					// URL-encoded.
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
							+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			// The file part comes last, after all text fields, with a generic binary content type.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The closing delimiter carries the extra trailing dashes that end the multipart body.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			return answer(c);
		} catch (Exception e) {
			e.printStackTrace();
			HttpHelper.lastRequestFailed = true;
			return null;
		}
	}

	private static String answer(HttpURLConnection c) throws java.io.IOException {
		// Any status other than 200, other 2xx codes included, counts as a failure and answers
		// null.
		HttpHelper.lastRequestFailed = c.getResponseCode() != 200;
		if (HttpHelper.lastRequestFailed) {
			c.disconnect();
			return null;
		}
		// HttpHelper.read closes the stream once it has read it.
		return HttpHelper.read(c.getInputStream());
	}
}
