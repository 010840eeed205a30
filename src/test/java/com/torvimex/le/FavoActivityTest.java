/*
 * Checks the favourites screen over collect.db. Two articles are stored through CollectDao, and
 * FavoActivity lists them. A row's image opens a viewer and its cancel button uncollects the
 * article. The backup popup first copies collect.db into CacheManager.cacheDir and later restores
 * it, which brings the removed row back both on screen and in the database.
 */
package com.torvimex.le;

import static com.torvimex.le.LeTesting.until;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.torvimex.le.database.CollectDao;
import com.torvimex.le.model.Article;
import com.torvimex.le.util.CacheManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FavoActivityTest {
	@BeforeClass
	public static void soLoader() {
		com.facebook.soloader.SoLoader.setInTestMode();
	}

	/**
	 * Opens a new dao for each count, so polling sees rows written by the activity since the last
	 * call.
	 */
	private static int stored() {
		CollectDao dao = new CollectDao(RuntimeEnvironment.getApplication());
		dao.open();
		int n = dao.loadAll().size();
		dao.close();
		return n;
	}

	/** The collected items; uncollect one; back up collect.db and restore it. */
	@Test
	public void favouritesUncollectBackupRestore() throws Exception {
		CollectDao dao = new CollectDao(RuntimeEnvironment.getApplication());
		dao.open();
		for (int i = 1; i <= 2; i++) {
			Article a = new Article();
			a.id = "" + i;
			a.content = "c" + i;
			a.imgUrl = "http://127.0.0.1:1/p" + i;
			a.imgWidth = 300;
			a.imgHeight = 200;
			dao.insertWeibo(a);
		}
		// Checks that the image width and height round-trip through the database.
		Article first = (Article) dao.loadAll().get(0);
		assertEquals(200, first.imgHeight);
		assertEquals(300, first.imgWidth);
		dao.close();

		final FavoActivity favo = Robolectric.buildActivity(FavoActivity.class).setup().get();
		until(() -> favo.adapter != null);
		assertEquals(2, favo.adapter.items.size());

		View backup = favo.findViewById(R.id.backup);
		backup.performClick();
		LeTesting.popup(0); // 备份
		// Waits for the backup task to finish as well as for the file, since the file can exist
		// while it is still being written.
		until(() -> new File(CacheManager.cacheDir, "collect.db").exists() && favo.backupTask.getStatus() == android.os.AsyncTask.Status.FINISHED);

		ListView list = (ListView) favo.findViewById(R.id.lv);
		// Row 1 holds article 1, so the rows run in reverse insertion order.
		favo.adapter.getView(1, null, list).findViewById(R.id.item_iv_image).performClick();
		android.content.Intent open = org.robolectric.Shadows.shadowOf(favo.getApplication()).getNextStartedActivity();
		// The opened intent's status is article 1's image URL with "/460" appended.
		assertEquals("http://127.0.0.1:1/p1/460", open.getStringExtra("status"));
		// Cancelling row 0 uncollects article 2, which leaves one stored row.
		favo.adapter.getView(0, null, list).findViewById(R.id.item_iv_cancel).performClick();
		until(() -> stored() == 1);

		backup.performClick();
		LeTesting.popup(1); // 还原
		// Restoring the backup taken while both were collected brings the count back to 2 in the
		// adapter and the database.
		until(() -> favo.adapter.items.size() == 2 && stored() == 2);
	}
}
