/*
 * Checks the list tabs of MainActivity against objects saved through save, which other tests in
 * the package also use, together with the contents helpers that turn a list or an adapter into its
 * content strings. Pages come newest first, so each expected page is a sublist of what save
 * returns. pull calls the refresh listener directly. idle runs one second of looper time so
 * queries have answered before every check.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.FrameworkTabHost;
import com.torvimex.genglish.R;
import com.torvimex.genglish.dialog.FreshSingletons;
import com.torvimex.genglish.adapter.BaseRecyclerViewAdapter;
import com.torvimex.genglish.model.UserSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The 佳句 and 美文 tabs of MainActivity: pages of 10, refresh, next page, random page, top, cache, bookmarks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TabListsTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
    }

    /** Saves n objects, oldest first, one millisecond apart at least; returns them newest first. */
    static List<AVObject> save(String className, int n, String... keyValues) throws InterruptedException {
        List<AVObject> saved = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            AVObject o = new AVObject(className);
            // Defaults come first so the key-value pairs can override them; save("Sentence", 2)
            // saves Sentence 0 then Sentence 1 and returns Sentence 1, Sentence 0.
            o.put("content", className + " " + i);
            o.put("title", "Title " + i);
            // Arguments are read as key, value pairs; an odd count throws
            // ArrayIndexOutOfBoundsException on the last key.
            for (int k = 0; k < keyValues.length; k += 2) o.put(keyValues[k], keyValues[k + 1]);
            o.saveInBackground();
            saved.add(0, o);
            Thread.sleep(2);
        }
        // The trailing pause keeps objects saved by a later call strictly newer than these.
        Thread.sleep(2);
        return saved;
    }

    static List<String> contents(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's own items rather than the views, so rows that are not laid out are
        // included; the adapter must be a BaseRecyclerViewAdapter.
        for (AVObject o : ((BaseRecyclerViewAdapter<?>) list.getAdapter()).items) out.add(o.getString("content"));
        return out;
    }

    static List<String> contents(List<AVObject> objects, int from, int to) {
        List<String> out = new ArrayList<>();
        // from is inclusive and to exclusive, as in subList.
        for (AVObject o : objects.subList(from, to)) out.add(o.getString("content"));
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void pull(MainActivity activity) {
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        // The listener is a private field of SwipeRefreshLayout, read by reflection so the refresh
        // runs without a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        idle();
    }

    @Test
    public void sentencesComeInPagesOfTenRefreshAndScrollOn() throws Exception {
        List<AVObject> sentences = save("Sentence", 15);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(contents(sentences, 0, 10), contents(list));

        // 15 are saved and 10 shown, so the appended page holds the other 5.
        list.scrollBy(0, 100000); // down to the end: the next (older) page is appended
        idle();
        assertEquals(contents(sentences, 0, 15), contents(list));

        List<AVObject> newer = save("Sentence", 1, "content", "Newest");
        pull(activity);
        // A refresh replaces the list with the newest page of 10, dropping the older page loaded
        // before, and the same page is written to SentenceLocalCache.
        assertEquals("Newest", contents(list).get(0));
        assertEquals(10, contents(list).size());
        List<AVObject> cache = UserSession.loadList("SentenceLocalCache");
        assertEquals(contents(list), contents(cache, 0, cache.size()));

        list.scrollToPosition(9);
        idle();
        // Tapping the title bar scrolls back to the first row.
        activity.findViewById(R.id.topTtile).performClick();
        idle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void theCachedListShowsFirstAndRandomSkipsTheNewestPage() throws Exception {
        List<AVObject> cached = save("Sentence", 2, "content", "Cached");
        UserSession.saveList("SentenceLocalCache", cached);
        List<AVObject> sentences = save("Sentence", 30);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.list);
        // The two cached sentences are shown instead of the 30 newer ones, even after a second of
        // idling.
        assertEquals(Collections.nCopies(2, "Cached"), contents(list));

        activity.findViewById(R.id.topRight).performClick(); // 随机: a page at a random skip of 10 or more
        idle();
        List<String> shown = contents(list);
        // None of the 10 newest sentences may be on the random page.
        for (String newest : contents(sentences, 0, 10)) assertTrue(shown + " holds " + newest, !shown.contains(newest));

        // 3000 fresh fragments check that getPageSize always stays within these bounds for both
        // tabs.
        for (int i = 0; i < 3000; i++) {
            int sentencePage = new SentenceFragment().getPageSize(), articlePage = new ArticleFragment().getPageSize();
            assertTrue(sentencePage >= 10 && sentencePage <= 1059 && articlePage >= 10 && articlePage <= 354);
        }
    }

    @Test
    public void aBookmarkedArticleIsJumpedTo() throws Exception {
        List<AVObject> articles = save("Article", 25, "bmiddle_pic", "file:///none.jpg");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = activity.findViewById(R.id.bottombar);
        tabs.setCurrentTab(1);
        idle();
        // With no bookmarks yet, the bookmark button only shows a hint toast.
        activity.findViewById(R.id.topLeftText).performClick();
        assertEquals("长按列表内容添加书签", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        RecyclerView list = activity.findViewById(R.id.list);
        // Scrolling to the end loads more pages, so row 17 exists before it is scrolled to.
        list.scrollBy(0, 100000);
        idle();
        int row = 17;
        list.scrollToPosition(row);
        idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.content).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mark).performClick(); // LongClickDialog: 加入书签
        pull(activity);
        assertEquals(contents(articles, 0, 10), contents(list));

        activity.findViewById(R.id.topLeftText).performClick();
        Dialog marks = ShadowDialog.getLatestDialog();
        RecyclerView markList = marks.findViewById(R.id.list);
        // No window lays out the dialog's list here, so it is measured and laid out by hand before
        // its first row gets a view holder.
        markList.measure(0, 0);
        markList.layout(0, 0, 1000, 1000);
        markList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(!marks.isShowing());
        // The jump loads the articles from the bookmarked row onwards: 25 − 17 leaves 8.
        assertEquals(contents(articles, row, row + 8), contents(list));
    }
}
