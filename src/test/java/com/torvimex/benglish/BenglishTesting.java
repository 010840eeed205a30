/*
 * Base class for the app's Robolectric tests: StubServer is started before each test. The static
 * helpers post statuses and comments to the server's timeline routes over plain HTTP and read back
 * JSON answers. Every helper goes through call, and until waits for background work by handing off
 * to LeTesting.
 */
package com.torvimex.benglish;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The tests' base: the stand-in server holding the timeline and comments, and waiting for background work. */
public abstract class BenglishTesting {

	@BeforeClass
	public static void soLoader() {
		com.facebook.soloader.SoLoader.setInTestMode();
	}

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	private static JSONObject call(String path, String form) throws Exception {
		// A non-null form makes this a form-encoded POST; with null it stays a GET, so any
		// parameters must already be in path.
		HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + path).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
		}
		// The whole body is parsed as one JSON object; an error status makes getInputStream throw,
		// and that fails the calling test.
		return new JSONObject(com.core.net.HttpHelper.read(c.getInputStream()));
	}

	/** Posts a status to the stand-in's home timeline through its own door; answers its id. */
	static String status(String text) throws Exception {
		return post(null, text);
	}

	/** Puts a status into a channel's group timeline (its list_id), or posts it home (null); answers its id. */
	static String post(String listId, String text) throws Exception {
		// Every request uses access token t; the text is URL-encoded so that the # and & in
		// channel-style statuses reach the server intact.
		String form = "access_token=t&status=" + URLEncoder.encode(text, "UTF-8");
		return call(listId == null ? "/2/statuses/update.json" : "/2/friendships/groups/timeline.json/put?list_id=" + listId, form).getString("id");
	}

	/** n statuses of a channel's form, "query#rdtitle#rdsummary", the last one newest, home or in a group. */
	static void statuses(String listId, int n) throws Exception {
		for (int i = 0; i < n; i++) {
			// Status i reads like q3#rdtitle 3#rdsummary 3, and each post is newer than the last,
			// so q(n-1) comes first on a newest-first timeline.
			post(listId, "q" + i + "#rdtitle " + i + "#rdsummary " + i);
		}
	}

	static String comment(String statusId, String text) throws Exception {
		return call("/2/comments/create.json", "access_token=t&id=" + statusId + "&comment=" + URLEncoder.encode(text, "UTF-8"))
				.getString("id");
	}

	/** How many statuses a group timeline holds. */
	static int total(String listId) throws Exception {
		return call("/2/friendships/groups/timeline.json?access_token=t&count=1&list_id=" + listId, null).getInt("total_number");
	}

	static void until(Callable<Boolean> done) throws Exception {
		com.torvimex.le.LeTesting.until(done);
	}
}
