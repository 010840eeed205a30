/*
 * Shared helpers for the com.torvimex.le tests. They start StubServer and clear its routes, seed
 * it with plain form POSTs, pick rows in the latest popup menu, and poll the main looper until a
 * background result arrives.
 */
package com.torvimex.le;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import stubserver.AppServerRoutes;
import stubserver.StubServer;

/** The stand-in server for the reader's tests, and waiting for its background work. */
public final class LeTesting {
	private LeTesting() {
	}

	/** Starts the stand-in server, empty. */
	public static String server() throws Exception {
		com.facebook.soloader.SoLoader.setInTestMode();
		// post also calls StubServer.start() to get the base URL, so put works even without
		// server(), but then routes left by earlier tests are not cleared.
		String base = StubServer.start();
		AppServerRoutes.clear();
		return base;
	}

	/** Puts an article into the stand-in through its own door, /app/put.php; key=value pairs. */
	public static void put(String dbname, String... fields) throws Exception {
		StringBuilder form = new StringBuilder("dbname=" + dbname);
		// Fields alternate key and value, and only values are URL-encoded. For example
		// ("id","1","content","a b") gives "dbname=x&id=1&content=a+b". An odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2) {
			form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		post("/app/put.php", form.toString());
	}

	/** Puts the name of the account that signs in to a site with token, at the site's user-info route + "/put". */
	public static void name(String route, String token, String name) throws Exception {
		post(route + "/put", "access_token=" + token + "&name=" + URLEncoder.encode(name, "UTF-8"));
	}

	private static void post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		// Reading the response code makes the request actually go out and waits for the reply. The
		// status and body are ignored, so a rejected put only shows up later as missing data.
		c.getResponseCode();
		c.disconnect();
	}

	/** Feed articles 1..n in a channel: content "a<i>", i likes, no picture. */
	public static void feed(String dbname, int n) throws Exception {
		for (int i = 1; i <= n; i++) {
			// An empty img_url makes each article have no picture.
			put(dbname, "id", "" + i, "content", "a" + i, "like_count", "" + i, "img_url", "");
		}
	}

	/** Picks a row of the last popup menu shown (ChoicePopup). */
	public static void popup(int position) {
		android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		android.widget.ListView rows = (android.widget.ListView) popup.getContentView().findViewById(com.torvimex.genglish.R.id.menu_list);
		// performItemClick needs a row view, so one is built from the adapter for the same
		// position.
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
	}

	/** Runs the main looper until the condition holds (background tasks post back to it). */
	public static void until(Callable<Boolean> done) throws Exception {
		// The deadline is 15 seconds of wall-clock time. Each round idles before checking, so a
		// condition that holds after one idle returns without sleeping.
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
