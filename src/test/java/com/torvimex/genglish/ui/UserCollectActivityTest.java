/*
 * Checks the two collection screens against objects saved through the cloud SDK. The first test
 * collects a Sentence and an Article through CollectManager, expects the local screen to list only
 * the sentence, then only the article after the top-right button, and expects a click on a row to
 * start DetailActivity. The second test saves twelve Collect objects, one under another device's
 * key, and expects ten rows at first and one more after scrolling to the end.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ArticleRecyclerViewAdapter;
import com.torvimex.genglish.helper.CollectManager;
import com.torvimex.genglish.helper.DeviceIdentifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** 我的收藏 (local) and the cloud collects screen that nothing starts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserCollectActivityTest {

    @Before
    public void startApp() {
        // With LazyApplication on, the application is built only on first access, so this call
        // builds it here, after SoLoader is in test mode.
        com.facebook.soloader.SoLoader.setInTestMode();
        RuntimeEnvironment.getApplication();
    }

    /**
     * Idles after the background save so the object is stored before the caller collects it or
     * saves it again.
     */
    private static AVObject saved(String className, String key, String value) {
        AVObject o = new AVObject(className);
        o.put(key, value);
        o.put("url", "http://127.0.0.1/a");
        o.saveInBackground();
        SetFragmentTest.idle();
        return o;
    }

    @Test
    public void sentencesLeftTheRestRightRowsOpenTheirItem() {
        CollectManager.getInstance().collectFile(saved("Sentence", "content", "Practice makes perfect."));
        CollectManager.getInstance().collectFile(saved("Article", "title", "On reading"));
        // setup() runs create, start and resume, so the list is filled before the assertions
        // below.
        UserCollectActivity activity = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Both objects are collected, yet one row shows: the first view holds the sentence alone.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sentence", ((com.torvimex.genglish.adapter.BaseRecyclerViewAdapter) list.getAdapter()).getItem(0).getClassName());

        activity.findViewById(R.id.top_right).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView binds no view holders until it is measured and laid out, so position 0
        // would have no holder without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        ArticleRecyclerViewAdapter.ViewHolder row = (ArticleRecyclerViewAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("On reading", row.titleView.getText().toString());
        row.titleView.performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** 云端收藏: this device's Collect objects, ten a page; a row opens its item. */
    @Test
    public void cloudCollectsArePagedAndOpen() throws Exception {
        // Eleven objects carry this device's id and one does not. saved() has already stored each
        // one, and the second save adds the image url and userKey. The 2 ms pause gives each
        // object its own creation time, so their order is fixed.
        for (int i = 0; i < 12; i++) {
            AVObject collect = saved("Collect", "englishContent", "collect " + i);
            collect.put("englishImageUrl", "");
            collect.put("userKey", i == 11 ? "another device" : DeviceIdentifier.getUniqueId());
            collect.saveInBackground();
            Thread.sleep(2);
        }
        UserCollectNetActivity activity = Robolectric.buildActivity(UserCollectNetActivity.class).setup().get();
        SetFragmentTest.idle();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // A 300 px list scrolled by 5000 px reaches its last row, which asks for the next page,
        // and the idle lets that load finish.
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, 5000);
        SetFragmentTest.idle();
        // 11 = 10 on the first page + 1 on the second; the object saved under another device's key
        // never shows.
        assertEquals(11, list.getAdapter().getItemCount());
        // Newest comes first: the first page holds collect 10 down to collect 1, so the last row,
        // at position 10, is collect 0.
        assertEquals("collect 0", activity.adapter.getItem(10).getString("englishContent"));
        // Scrolling back and laying out again is needed so the holder for position 0 exists for
        // the click.
        list.scrollToPosition(0);
        list.layout(0, 0, 480, 300);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
