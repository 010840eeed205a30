/*
 * Exercises the tabs that list statuses from StubServer: TabMusicActivity and TabLongStoryActivity
 * read group timelines by list id, while TabSentenceActivity reads the home timeline. Tests seed
 * statuses through BenglishTesting and build the activity. They then either poll with until or,
 * using pausedTasks and finish, run the AsyncTask work by hand in an exact order. Failures are
 * forced by pointing the genglish.url.sina property at a missing path, always restored in finally.
 * Paging state is read through SettingsStore keys made of "page" plus the list id.
 */
package com.torvimex.benglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.core.net.HttpHelper;
import com.core.ui.account.AuthToken;
import com.torvimex.benglish.settings.ClassKeyedPrefs;
import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.genglish.auth.TokenManager;
import com.torvimex.status.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListTabsTest extends BenglishTesting {

	private static Intent next() {
		// Pops the next activity start recorded on the application's shadow; each call consumes
		// one, so checks must follow the order in which activities were started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A fresh token manager, and background tasks that run only when the test runs them (see finish). */
	private static PausedExecutorService pausedTasks() throws Exception {
		// Clears TokenManager's static instance by reflection, so the next getInstance builds a
		// new one and no token choice carries over from an earlier test.
		java.lang.reflect.Field instance = TokenManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		PausedExecutorService background = new PausedExecutorService();
		// From here on AsyncTasks queue on this executor instead of running, until runAll is
		// called.
		ShadowPausedAsyncTask.overrideExecutor(background);
		return background;
	}

	/** Runs the waiting background tasks, then what they post back. */
	private static void finish(PausedExecutorService background) {
		// The order matters: runAll runs the background halves, and only then does idling the main
		// looper deliver their results on the UI thread.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theChannelLoadsPageByPageAndResumesAtTheLastPage() throws Exception {
		BenglishTesting.statuses("2629706930", 40);
		final int total = BenglishTesting.total("2629706930");
		ActivityController<TabMusicActivity> controller = Robolectric.buildActivity(TabMusicActivity.class).setup();
		final TabMusicActivity tab = controller.get();
		// The first page is 20 rows, and with 40 seeded the list still reports more to load.
		BenglishTesting.until(() -> tab.adapter != null && tab.adapter.getCount() == 20);
		assertTrue(tab.pullListView.hasMore);

		// Selecting row 19, the last one loaded, triggers page 2, which appends up to 20 more
		// rows.
		tab.listView.setSelection(19);
		BenglishTesting.until(() -> tab.adapter.getCount() == Math.min(40, total));
		assertEquals(2, tab.currentPage);
		tab.listView.setSelection(tab.adapter.getCount() - 1);
		// maxPosition records the furthest row reached; past 20 the reader is on page 2, which
		// destroy saves under page2629706930.
		BenglishTesting.until(() -> tab.adapter.maxPosition >= 20);
		controller.pause().stop().destroy();
		assertEquals(2, SettingsStore.getIntOrOne("page2629706930"));

		// A new activity reads page 2 back and loads only that page, so it holds total - 20 rows,
		// at most 20 (20 when 40 were seeded).
		final TabMusicActivity again = Robolectric.buildActivity(TabMusicActivity.class).setup().get();
		BenglishTesting.until(() -> again.adapter != null);
		assertEquals(2, again.currentPage);
		assertEquals(Math.min(20, total - 20), again.adapter.getCount());

		// pulled down from the top, the list starts again at page 1
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// Down at y 10, then move and up at y 300: a 290 px drag from the top, which refreshes
			// the list and sends it back to page 1.
			again.pullListView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 300, 0));
		}
		BenglishTesting.until(() -> again.currentPage == 1 && again.adapter.getCount() == 20);
	}

	@Test
	public void aRowOpensItsPageWhoseImagesOpenTheImageViewer() throws Exception {
		BenglishTesting.statuses("2629834064", 10);
		// splitParts upper-cases the first letter of the part before #rd, so mid=42&idx=1 is
		// expected back as Mid=42&idx=1.
		BenglishTesting.post("2629834064", "mid=42&idx=1#rdA title#rdA summary");
		// newer statuses of the other channel and the home timeline stay out of this one
		BenglishTesting.post("2629706930", "mid=43&idx=1#rdA song#rdIts words");
		BenglishTesting.status("Practice makes perfect.熟能生巧。");
		final TabLongStoryActivity tab = Robolectric.buildActivity(TabLongStoryActivity.class).setup().get();
		BenglishTesting.until(() -> tab.adapter != null && tab.adapter.getCount() > 0);
		SettingsStore.putInt("page2629706930", 1); // opened at its first page
		final TabMusicActivity music = Robolectric.buildActivity(TabMusicActivity.class).setup().get();
		BenglishTesting.until(() -> music.adapter != null && music.adapter.getCount() > 0);
		// Newest first: the music tab's top row is its own latest post, not the home status posted
		// after it.
		assertEquals("Mid=43&idx=1", ((Status) music.adapter.getItem(0)).splitParts()[0]);
		tab.listView.performItemClick(null, 0, 0);
		Intent web = next();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("Mid=42&idx=1", web.getStringExtra("url"));
		// The long-story tab opens its page with music false; a missing extra would fall back to
		// true and fail the check.
		assertFalse(web.getBooleanExtra("music", true));

		WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
		WebView view = page.findViewById(R.id.web_content);
		// WebActivity appends the url extra after an &, so only the end of the loaded URL is
		// checked. Next, the bridge registered under the JavaScript name imagelistner is called
		// directly, as a script in the page would call it.
		assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("&Mid=42&idx=1"));
		((JavascriptImageBridge) shadowOf(view).getJavascriptInterface("imagelistner")).openImage("http://127.0.0.1/p.jpg");
		Intent image = next();
		assertEquals(com.torvimex.le.ImageViewActivity.class.getName(), image.getComponent().getClassName());
		assertEquals("http://127.0.0.1/p.jpg", image.getStringExtra("status"));
	}

	@Test
	public void aRowSharesCommentsFavouritesAndSlidesItsTranslationIn() throws Exception {
		BenglishTesting.statuses(null, 10);
		BenglishTesting.status("Practice makes perfect.熟能生巧。");
		// With Chinese loading off, a row's translation starts hidden and a tap on its title
		// reveals it; the setting is switched back on at the end.
		SettingsStore.setChineseLoadOn(false);
		final TabSentenceActivity tab = Robolectric.buildActivity(TabSentenceActivity.class).setup().get();
		BenglishTesting.until(() -> tab.adapter != null && tab.adapter.getCount() > 0 && tab.listView.getChildCount() > 0);
		View row = tab.listView.getChildAt(0);
		Status first = (Status) tab.adapter.getItem(0);

		// the row's count adds 39 a day since the start (2015-09-09), counted when the app starts
		assertTrue(Integer.parseInt(((TextView) row.findViewById(R.id.favorite_text)).getText().toString()) > 39 * 3000);
		View translation = row.findViewById(R.id.summary);
		assertEquals(View.GONE, translation.getVisibility());
		row.findViewById(R.id.title).performClick();
		assertEquals(View.VISIBLE, translation.getVisibility());

		row.findViewById(R.id.action_favorite).performClick();
		// The Status-keyed ClassKeyedPrefs holds the favourites, the same store that
		// CollectActivity lists in ScreensTest.
		assertTrue(new ClassKeyedPrefs(Status.class).contains(first));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("收藏成功"));

		row.findViewById(R.id.action_share).performClick();
		Intent share = next();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(first.statusId, ((Status) share.getSerializableExtra("status")).statusId);
		row.findViewById(R.id.action_comment).performClick();
		assertEquals(CommentActivity.class.getName(), next().getComponent().getClassName());
		SettingsStore.setChineseLoadOn(true);
	}

	@Test
	public void aFailedTimelineRequestRetriesWithTheNextTokenThenShowsServerBusy() throws Exception {
		// Three statuses exist, so an empty list afterwards can only come from the failed
		// requests, not from an empty timeline.
		BenglishTesting.statuses(null, 3);
		String sina = System.getProperty("genglish.url.sina");
		System.setProperty("genglish.url.sina", sina + "/gone"); // a route the stand-in doesn't hold: 404
		try {
			// The token taken before loading is compared by identity afterwards, which shows the
			// failure made TokenManager move to another token.
			AuthToken first = TokenManager.getInstance(RuntimeEnvironment.getApplication()).currentToken();
			final TabSentenceActivity tab = Robolectric.buildActivity(TabSentenceActivity.class).setup().get();
			// The message view is the pull list's second child; it shows the server-busy text once
			// the retry fails as well.
			final TextView message = (TextView) tab.pullListView.getChildAt(1);
			BenglishTesting.until(() -> message.getVisibility() == View.VISIBLE);
			assertEquals("服务器繁忙，请稍后重试", message.getText().toString());
			assertTrue(HttpHelper.lastRequestFailed);
			assertNotSame(first, TokenManager.getInstance(tab).currentToken());
			assertTrue(tab.adapter == null || tab.adapter.getCount() == 0);
		} finally {
			System.setProperty("genglish.url.sina", sina);
		}
	}

	@Test
	public void aLoadMoreRetriedAfterAFailureLoadsTheSamePage() throws Exception {
		BenglishTesting.statuses("2629706930", 60); // q59..q40 on page 1, q39..q20 on page 2, q19..q0 on page 3
		SettingsStore.putInt("page2629706930", 1);
		PausedExecutorService background = pausedTasks();
		// With tasks paused, setup only queues the first page load; finish runs it and posts the
		// 20 rows.
		final TabMusicActivity tab = Robolectric.buildActivity(TabMusicActivity.class).setup().get();
		finish(background);
		assertEquals(20, tab.adapter.getCount());

		String sina = System.getProperty("genglish.url.sina");
		System.setProperty("genglish.url.sina", sina + "/gone"); // the load-more's request fails
		try {
			// loadData(false, true) is the load-more: its request runs inside runAll while the URL
			// is broken, and the property is put back before the retry runs.
			tab.loadData(false, true);
			background.runAll();
		} finally {
			System.setProperty("genglish.url.sina", sina);
		}
		shadowOf(Looper.getMainLooper()).idle(); // its retry goes out
		// The retry asks for page 2 again rather than page 3: rows 21 to 40 start at Q39, and
		// currentPage becomes 2.
		finish(background);
		assertEquals(40, tab.adapter.getCount());
		assertEquals("Q39", ((Status) tab.adapter.getItem(20)).splitParts()[0]);
		assertEquals(2, tab.currentPage);
	}

	@Test
	public void aFailedRequestWithTheStoredTokenRetriesWithAFallbackToken() throws Exception {
		BenglishTesting.statuses("2629706930", 3);
		SettingsStore.putInt("page2629706930", 1);
		PausedExecutorService background = pausedTasks();
		// Slot 0 gets a saved token, mine, so the first request uses it and fails on the broken
		// URL.
		AuthToken stored = new AuthToken(RuntimeEnvironment.getApplication(), 0);
		stored.setToken("access_token=mine&expires_in=3600&uid=7");
		stored.save();
		String sina = System.getProperty("genglish.url.sina");
		System.setProperty("genglish.url.sina", sina + "/gone"); // the stored token's request fails
		final TabMusicActivity tab;
		try {
			tab = Robolectric.buildActivity(TabMusicActivity.class).setup().get();
			background.runAll();
		} finally {
			System.setProperty("genglish.url.sina", sina);
		}
		shadowOf(Looper.getMainLooper()).idle(); // the retry goes out with a fallback token
		finish(background);
		assertEquals("", ((TextView) tab.pullListView.getChildAt(1)).getText().toString());
		// Q2 is on top because the three statuses q0 to q2 come newest first from the request made
		// with the fallback token.
		assertEquals("Q2", ((Status) tab.adapter.getItem(0)).splitParts()[0]);
	}
}
