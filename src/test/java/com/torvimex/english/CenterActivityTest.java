/*
 * Exercises CenterActivity, the article feed, against LeTesting's server, fed with 45 english and
 * 5 joke articles before each test. Content aN goes with id N, so order can be read off the text:
 * a45 comes first when newest or hottest, and a1 first when coldest. Tests page through channels
 * and sorts, force a failed load by pointing genglish.url.app at a missing route, and check the
 * offline and collect SQLite databases, including files left by an older app version. tearDown
 * destroys the activity that start built last.
 */
package com.torvimex.english;

import static com.torvimex.le.LeTesting.feed;
import static com.torvimex.le.LeTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.torvimex.genglish.R;
import com.torvimex.le.LeTesting;
import com.torvimex.le.database.CollectDao;
import com.torvimex.le.database.OfflineDao;
import com.torvimex.le.model.Article;
import com.torvimex.le.net.ServerApi;
import com.torvimex.le.nav.TabRegistry;
import com.torvimex.le.task.DatabaseBackupTask;
import com.torvimex.le.task.LikeTask;
import com.torvimex.le.util.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import stubserver.AppServerRoutes;

@RunWith(RobolectricTestRunner.class)
public class CenterActivityTest {
	/**
	 * Set by start so tearDown can destroy the activity; a second start overwrites it, so only the
	 * last activity built is torn down.
	 */
	private ActivityController<CenterActivity> controller;

	@BeforeClass
	public static void soLoader() {
		com.facebook.soloader.SoLoader.setInTestMode();
	}

	@Before
	public void setUp() throws Exception {
		LeTesting.server();
		feed("english", 45);
		feed("joke", 5);
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	private CenterActivity start() throws Exception {
		controller = Robolectric.buildActivity(CenterActivity.class).setup();
		final CenterActivity a = controller.get();
		// setup returns before the first page arrives; waiting for the adapter means that page has
		// loaded.
		until(() -> a.adapter != null);
		return a;
	}

	private static String first(CenterActivity a) {
		return ((Article) a.adapter.items.get(0)).content;
	}

	private static void waitCount(final CenterActivity a, final int n) throws Exception {
		// Waits on both the item count and the static LoadMoreTask.loading flag, so no load is
		// still in flight when the test goes on.
		until(() -> a.adapter.items.size() == n && !com.torvimex.le.task.LoadMoreTask.loading);
	}

	/** Channel 3 opens with its 20 newest; more pages, the sorts and another channel follow. */
	@Test
	public void feedPagesPerChannelAndSort() throws Exception {
		final CenterActivity a = start();
		assertEquals(20, a.adapter.items.size());
		// Newest first: page 1 runs from a45 down to a26, so after one load-more index 39 is a6.
		assertEquals("a45", first(a));
		assertEquals("英语美文", a.refreshView.getText().toString());
		a.onLoadMore();
		waitCount(a, 40);
		assertEquals("a6", ((Article) a.adapter.items.get(39)).content);

		a.findViewById(R.id.title2).performClick();
		LeTesting.popup(2); // 最冷: fewest likes first
		until(() -> "a1".equals(first(a)));
		assertEquals(20, a.adapter.items.size());
		a.onLoadMore();
		waitCount(a, 40);
		// Fewest likes first: a1 to a20, then a21 to a40, so index 39 is a40.
		assertEquals("a40", ((Article) a.adapter.items.get(39)).content);

		a.onChoiceSelected(1); // 最热
		until(() -> "a45".equals(first(a)) && a.adapter.items.size() == 20);

		// Tab 0 is the 5-article channel: everything fits one page with a5 first, and
		// currentPosition is reset to 0.
		TabRegistry.getInstance().select(0);
		until(() -> "a5".equals(first(a)));
		assertEquals(5, a.adapter.items.size());
		assertEquals(0, CenterActivity.currentPosition);

		a.onSwipeDown(); // reading on hides the bottom bar, swiping back shows it
		until(() -> a.bottomBar.getVisibility() == View.GONE);
		a.onSwipeUp();
		until(() -> a.bottomBar.getVisibility() == View.VISIBLE);
		com.torvimex.le.ReadSetActivity.applyReadPosition(0); // side buttons left, then right
		com.torvimex.le.ReadSetActivity.applyReadPosition(1);
		// After position 1 the side buttons no longer align to the parent's left, so that rule
		// reads 0.
		int[] rules = ((android.widget.RelativeLayout.LayoutParams) a.findViewById(R.id.side).getLayoutParams()).getRules();
		assertEquals(0, rules[android.widget.RelativeLayout.ALIGN_PARENT_LEFT]);
		com.torvimex.le.ReadSetActivity.applyReadPosition(2); // side buttons hidden from the settings
		assertEquals(View.GONE, a.findViewById(R.id.side).getVisibility());
	}

	/** In a sort, a load-more that fails leaves the offset where it was: the retry brings items 21-40. */
	@Test
	public void failedLoadMoreRetriesSamePage() throws Exception {
		final CenterActivity a = start();
		a.findViewById(R.id.title2).performClick();
		LeTesting.popup(2); // 最冷: fewest likes first
		until(() -> "a1".equals(first(a)) && a.adapter.items.size() == 20);
		final View loadingView = a.findViewById(R.id.loading_view);
		String app = System.getProperty("genglish.url.app");
		System.setProperty("genglish.url.app", app + "/gone"); // a route the stand-in doesn't hold: 404
		try {
			a.onLoadMore();
			// Waits until the loading view hides and no load runs, so the failure has been fully
			// handled before the URL is put back.
			until(() -> loadingView.getVisibility() == View.GONE && !com.torvimex.le.task.LoadMoreTask.loading);
		} finally {
			System.setProperty("genglish.url.app", app);
		}
		assertEquals(20, a.adapter.items.size());
		// If the failed call had moved the offset on, this load would skip to items 41 to 45 and
		// index 20 would not be a21.
		a.onLoadMore();
		until(() -> a.adapter.items.size() > 20 && !com.torvimex.le.task.LoadMoreTask.loading);
		assertEquals("a21", ((Article) a.adapter.items.get(20)).content);
		assertEquals(40, a.adapter.items.size());
	}

	/** A loaded page is kept in offline_le.db and shown from there when the server has nothing. */
	@Test
	public void offlineCacheShowsLastPage() throws Exception {
		start();
		controller.pause().stop().destroy();
		OfflineDao dao = new OfflineDao(org.robolectric.RuntimeEnvironment.getApplication());
		dao.open();
		// Rows are looked up by channel type 3, the english channel the screen opens with.
		List cached = dao.loadByType(3);
		dao.close();
		assertEquals(20, cached.size());
		// With the server's articles cleared, the 20 rows on the second start can only come from
		// the cache.
		AppServerRoutes.clear();
		CenterActivity a = start();
		assertEquals(20, a.adapter.items.size());
	}

	/** 顶 counts at most three times per item: the fourth tap sends nothing. */
	@Test
	public void likeLimitedToThreePerItem() throws Exception {
		final CenterActivity a = start();
		ListView list = a.listView.getListView();
		View row = a.adapter.getView(0, null, list);
		// Four taps: the count waited for is min(i, 3), so the fourth tap must leave it at 3.
		for (int i = 1; i <= 4; i++) {
			row.findViewById(R.id.linear_like).performClick();
			final int sent = Math.min(i, 3);
			until(() -> LikeTask.getLikeCount(a, "45") == sent);
		}
		// The pause gives a fourth send, if one were made, time to reach the server before the
		// counts are read.
		Thread.sleep(300);
		assertEquals(3, LikeTask.getLikeCount(a, "45"));
		Article top = (Article) ServerApi.loadPageOrdered("english", "0", true).get(0);
		assertEquals("45", top.id);
		// Exactly three likes reached the server, so article 45's count there is three above what
		// it started with.
		assertEquals(48, top.likeCount);
	}

	/** A row's title copies or shares its text; its picture opens the viewer. */
	@Test
	public void rowCopyShareImage() throws Exception {
		final CenterActivity a = start();
		View row = a.adapter.getView(0, null, a.listView.getListView());
		row.findViewById(R.id.item_tv_content).performClick();
		// popup(0) picks the menu's copy entry; in these tests 1 is collect and 2 is share.
		LeTesting.popup(0);
		android.content.ClipboardManager clip = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		assertEquals("a45", clip.getPrimaryClip().getItemAt(0).getText().toString());
		row.findViewById(R.id.item_tv_content).performClick();
		LeTesting.popup(2);
		android.content.Intent share = org.robolectric.Shadows.shadowOf(a.getApplication()).getNextStartedActivity();
		assertEquals("a45", ((Article) share.getSerializableExtra("status")).content);
		row.findViewById(R.id.item_iv_img).performClick();
		android.content.Intent image = org.robolectric.Shadows.shadowOf(a.getApplication()).getNextStartedActivity();
		// The viewer receives the article's image path as its status extra.
		assertEquals("/460", image.getStringExtra("status"));
	}

	/** 收藏 keeps the item in collect.db; an emptied table is restored from its backup first. */
	@Test
	public void collectAndRestore() throws Exception {
		final CenterActivity a = start();
		ListView list = a.listView.getListView();
		collectRow(a, a.adapter.getView(0, null, list));
		until(() -> collected(a).size() == 1);
		DatabaseBackupTask backup = new DatabaseBackupTask(a, "collect.db");
		// The backup copies collect.db into CacheManager.cacheDir; the test waits for both the
		// file and the finished task.
		backup.execute(new String[] {"backupDatabase"});
		until(() -> new File(CacheManager.cacheDir, "collect.db").exists() && backup.getStatus() == android.os.AsyncTask.Status.FINISHED);
		// Collecting an already kept item removes it, so the table is empty while the backup still
		// holds one row.
		collectRow(a, a.adapter.getView(0, null, list)); // collected already: removed
		until(() -> collected(a).size() == 0);

		// With a fresh adapter over the same items, the next collect is expected to restore the
		// backup first, giving two rows: the backed-up 45, then the new 44.
		a.adapter = new com.torvimex.english.adapter.EnglishVoteAdapter(a, a.adapter.items);
		collectRow(a, a.adapter.getView(1, null, list));
		until(() -> { // the restore may still be copying the file over collect.db
			try {
				return collected(a).size() == 2;
			} catch (android.database.sqlite.SQLiteException copying) {
				return false;
			}
		});
		assertEquals("45", ((Article) collected(a).get(0)).id);
		assertEquals("44", ((Article) collected(a).get(1)).id);
	}

	/** After an app update, collect.db of an older version is upgraded and 收藏 still stores the item. */
	@Test
	public void collectAfterUpgradeFromOlderDb() throws Exception {
		new File(CacheManager.cacheDir, "collect.db").delete(); // no backup to restore: collectAndRestore may leave one
		// A version 2 collect table with fewer columns, which the test expects to be upgraded when
		// collecting opens it.
		olderDb("collect.db", "create table collect_weibo(id integer primary key, tid varchar, context TEXT)");
		final CenterActivity a = start();
		collectRow(a, a.adapter.getView(0, null, a.listView.getListView()));
		until(() -> collected(a).size() == 1);
		assertEquals("45", ((Article) collected(a).get(0)).id);
	}

	/** After an app update, offline_le.db of an older version is upgraded and still keeps the loaded page. */
	@Test
	public void offlineCacheAfterUpgradeFromOlderDb() throws Exception {
		olderDb("offline_le.db", "create table offlines(id integer primary key, tid varchar, context TEXT, type integer)");
		assertEquals(0, cached(3)); // what the screen reads first, before its first load
		start();
		assertEquals(20, cached(3));
	}

	private static int cached(int channel) {
		OfflineDao dao = new OfflineDao(org.robolectric.RuntimeEnvironment.getApplication());
		dao.open();
		int n = dao.loadByType(channel).size();
		dao.close();
		return n;
	}

	/** Leaves the database file name as an older version of the app made it: version 2, with table. */
	private static void olderDb(String name, String table) {
		// The file sits where the app keeps its databases, so the app's helpers open this one.
		File path = org.robolectric.RuntimeEnvironment.getApplication().getDatabasePath(name);
		path.getParentFile().mkdirs();
		android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null);
		db.execSQL(table);
		// setVersion writes SQLite's user_version, which SQLiteOpenHelper compares with its own
		// version to decide whether to run an upgrade.
		db.setVersion(2);
		db.close();
	}

	private static void collectRow(CenterActivity a, View row) {
		// Tapping the text opens the row's menu, and entry 1, collect, toggles the item in
		// collect.db.
		row.findViewById(R.id.item_tv_content).performClick();
		LeTesting.popup(1);
	}

	private static List collected(CenterActivity a) {
		// Opens and closes its own CollectDao on every call, so each check reads the table as it
		// stands at that moment.
		CollectDao dao = new CollectDao(a);
		dao.open();
		List all = dao.loadAll();
		dao.close();
		return all;
	}
}
