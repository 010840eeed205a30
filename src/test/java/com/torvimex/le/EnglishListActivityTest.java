/*
 * Checks the long-article list. Twelve articles are put into StubServer's web_english table, and
 * the activity loads the newest ten. onLoadMore fetches the other two, and every loaded row is
 * kept in the local EnglishDao database. Clicking a row starts EnglishDetailActivity with that
 * row's EnglishItem as the "model" extra.
 */
package com.torvimex.le;

import static com.torvimex.le.LeTesting.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.torvimex.english.EnglishDetailActivity;
import com.torvimex.le.database.EnglishDao;
import com.torvimex.le.model.EnglishItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnglishListActivityTest {
	@BeforeClass
	public static void soLoader() {
		com.facebook.soloader.SoLoader.setInTestMode();
	}

	/** getlong.php's articles, ten a page, kept in englishs.db; a row opens the reader. */
	@Test
	public void longArticlesOpenReader() throws Exception {
		String base = LeTesting.server();
		for (int i = 1; i <= 12; i++) {
			// The day wraps as i % 9 + 1 (i = 8 gives day 9, i = 9 gives day 1), so the order
			// below, which puts t12 first, does not follow this date.
			LeTesting.put("web_english", "appId", "" + i, "title", "t" + i, "desc", "d" + i, "time", "2024-01-0" + (i % 9 + 1),
					"imgURL", "/img" + i, "url", base + "/app/page.php?appId=" + i, "html", "<p>Hello world</p>");
		}
		final EnglishListActivity a = Robolectric.buildActivity(EnglishListActivity.class).setup().get();
		// The first page loads in the background, so the adapter only exists after the looper has
		// run the callback.
		until(() -> a.adapter != null);
		assertEquals(10, a.adapter.items.size());
		assertEquals("t12", ((EnglishItem) a.adapter.items.get(0)).title);
		a.onLoadMore();
		until(() -> a.adapter.items.size() == 12);
		EnglishDao dao = new EnglishDao(a);
		dao.open();
		assertEquals(12, dao.loadAll().size());
		dao.close();

		ListView list = a.listView.getListView();
		// Position 1 of the newest-first list is t11. The view comes from the adapter because
		// performItemClick needs one.
		list.performItemClick(a.adapter.getView(1, null, list), 1, 1);
		Intent reader = shadowOf(a.getApplication()).getNextStartedActivity();
		assertEquals(EnglishDetailActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("t11", ((EnglishItem) reader.getSerializableExtra("model")).title);
	}
}
