/*
 * Checks SearchActivity as MainActivity's long press opens it. An empty keyword is refused,
 * results of the tab's class come ten a page, a new keyword replaces the list, and a search with
 * no hits shows the empty view. Data is saved with TabListsTest.save, and search types the
 * keyword, clicks and idles the looper so query callbacks have run before each check.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.FrameworkTabHost;
import com.torvimex.genglish.R;
import com.torvimex.genglish.dialog.FreshSingletons;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A long press on "随机" opens SearchActivity for the tab's class: content or title holding the keyword, 10 a page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchActivityTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
    }

    private static void search(SearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.search_edit)).setText(keyword);
        activity.findViewById(R.id.search_btn).performClick();
        // Idling delivers the query callback before the caller reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keywordSearchPagesAndAnEmptyKeywordIsRefused() throws Exception {
        // Eleven sentences match by content; then one newer sentence that matches only by its
        // title goes to the front, giving twelve hits, newest first.
        List<AVObject> hits = TabListsTest.save("Sentence", 11, "content", "A rainy day");
        hits.add(0, TabListsTest.save("Sentence", 1, "content", "Sunshine", "title", "rainy").get(0));
        // Non-matching sentences and a matching Article; neither may appear, because the search
        // covers only the Sentence class.
        TabListsTest.save("Sentence", 3, "content", "Dry weather");
        TabListsTest.save("Article", 1, "content", "rainy article");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.topRight).performLongClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);

        // The refusal comes before any query, so no adapter is ever attached.
        search(activity, "");
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        assertNull(list.getAdapter());

        search(activity, "rainy");
        assertEquals(TabListsTest.contents(hits, 0, 10), TabListsTest.contents(list));
        list.smoothScrollBy(0, 100000); // the scroll comes to rest at the end: the next page
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // The second page adds the remaining two of the twelve hits.
        assertEquals(TabListsTest.contents(hits, 0, 12), TabListsTest.contents(list));

        search(activity, "Dry"); // a new keyword replaces the former results
        // Only the three Dry weather sentences remain, none of the earlier twelve.
        assertEquals(3, list.getAdapter().getItemCount());
        search(activity, "snow");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyContainer).getVisibility());
    }
}
