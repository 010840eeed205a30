package com.torvimex.benglish;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The stand-in server holding the timeline and comments, and waiting for background work. */
final class BenglishTesting {
	private BenglishTesting() {
	}

	static void start() throws Exception {
		StubServer.start();
	}

	private static JSONObject call(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + path).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			for (int b; (b = in.read()) >= 0; ) {
				body.write(b);
			}
		}
		return new JSONObject(body.toString("UTF-8"));
	}

	/** Posts a status to the stand-in's timeline through its own door; answers its id. */
	static String status(String text) throws Exception {
		return call("/2/statuses/update.json", "access_token=t&status=" + URLEncoder.encode(text, "UTF-8")).getString("id");
	}

	/** n statuses of a channel's form, "query#rdtitle#rdsummary", the last one newest. */
	static void statuses(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			status("q" + i + "#rdtitle " + i + "#rdsummary " + i);
		}
	}

	static String comment(String statusId, String text) throws Exception {
		return call("/2/comments/create.json", "access_token=t&id=" + statusId + "&comment=" + URLEncoder.encode(text, "UTF-8"))
				.getString("id");
	}

	/** How many statuses the stand-in holds. */
	static int total() throws Exception {
		return call("/2/statuses/home_timeline.json?access_token=t&count=1", null).getInt("total_number");
	}

	static void until(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}
