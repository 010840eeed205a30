/*
 * Checks the word card pager in its two modes, chosen by the readTag extra. Mode 0 shows unread
 * cards from the device and, near their end, fetches the rest from the cloud and stores them;
 * cards are read when shown, spoken on request and marked known. Mode 1 shows new words from the
 * device only, ten at a time, and finishes at once when there are none.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.VocabDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VocViewPagerActivityTest {

    @Rule
    public final org.junit.rules.TestRule app = VocTesting.app();

    private static VocViewPagerActivity open(int mode) {
        // readTag chooses the mode: 0 for unread cards and 1 for new words in these tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VocViewPagerActivity.class).putExtra("readTag", mode);
        return Robolectric.buildActivity(VocViewPagerActivity.class, intent).setup().get();
    }

    @Test
    public void unreadCardsComeFromTheDeviceThenTheCloudAndAreReadSpokenAndMastered() {
        VocTesting.choose(VocTesting.book("pb", "四级词汇", 1, 8, "cet4"));
        // Eight words are in the cloud and only the first five are stored on the device.
        List<AVObject> cloud = VocTesting.cloudWords("pw", "pb", 8);
        VocabDatabase db = VocabDatabase.getInstance();
        db.insertAll(new ArrayList<>(cloud.subList(0, 5)));

        VocViewPagerActivity activity = open(0);
        ViewPager pager = activity.findViewById(R.id.detailpager);
        // Only the five device words are shown at first.
        assertEquals(5, pager.getAdapter().getCount());
        activity.findViewById(R.id.vol_start).performClick();
        // vol_start speaks the current card, pw0.
        assertEquals("pw0", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        pager.setCurrentItem(2); // near the end of the device's words: the rest come from the cloud
        VocTesting.idle();
        // The three cloud words are appended and also stored, so the device holds all eight.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("pw5", activity.adapter.getItem(5).getString("vc_vocabulary"));
        assertEquals(8L, (long) db.countByBook("pb"));

        activity.findViewById(R.id.vol_test).performClick(); // known
        // Marking a word known moves the pager on to card 3.
        assertEquals(3, pager.getCurrentItem());
        // With "1" as the third argument the query returns the one word marked known, pw2.
        assertEquals("pw2", db.queryWords("pb", null, "1", 0, 0).get(0).getString("vc_vocabulary"));
        List<String> read = new ArrayList<>();
        for (AVObject w : db.queryWords("pb", "1", null, 0, 0)) read.add(w.getString("vc_vocabulary"));
        // pw0 was shown first, pw2 by the jump and pw3 after the known click; pw1 was skipped by
        // the jump from 0 to 2, so it stays unread.
        assertEquals("[pw0, pw2, pw3]", read.toString());
    }

    @Test
    public void newWordsArePagedTenAtATimeFromTheDeviceOnly() {
        VocTesting.choose(VocTesting.book("pn", "六级词汇", 1, 20, "cet6"));
        List<AVObject> cloud = VocTesting.cloudWords("pn", "pn", 20);
        VocabDatabase db = VocabDatabase.getInstance();
        db.insertAll(new ArrayList<>(cloud.subList(0, 14)));

        // No word on the device is read yet, so there are no new words and the screen closes.
        VocViewPagerActivity none = open(1);
        assertEquals("没有生词可学习", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // All 14 device words are read and two are mastered, which leaves 12 new words, pn2 to
        // pn13.
        for (AVObject w : cloud.subList(0, 14)) db.updateReadTag(w, "1");
        db.updateDifficultTag(cloud.get(0), "1"); // mastered words are no new words
        db.updateDifficultTag(cloud.get(1), "1");
        VocViewPagerActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.detailpager);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals("pn2", activity.adapter.getItem(0).getString("vc_vocabulary"));
        // At item 7 the next page loads, but only pn12 and pn13 remain, so the count is 12.
        pager.setCurrentItem(7);
        VocTesting.idle();
        assertEquals(12, pager.getAdapter().getCount());
        assertEquals("pn13", activity.adapter.getItem(11).getString("vc_vocabulary"));
        // At the last card nothing more loads; the six words stored only in the cloud are never
        // fetched.
        pager.setCurrentItem(11);
        VocTesting.idle();
        assertEquals(12, pager.getAdapter().getCount());
        assertEquals("没有了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNextPageOfUnreadWordsStartsAfterTheLoadedOnes() {
        VocTesting.choose(VocTesting.book("xb", "四级词汇", 1, 20, "cet4"));
        // All twenty words are stored on the device.
        VocabDatabase.getInstance().insertAll(new ArrayList<>(VocTesting.cloudWords("xx", "xb", 20)));

        VocViewPagerActivity activity = open(0);
        ViewPager pager = activity.findViewById(R.id.detailpager);
        assertEquals(10, pager.getAdapter().getCount());
        for (int i = 1; i <= 7; i++) { // each shown word is read; at 7 the next page loads
            pager.setCurrentItem(i);
            VocTesting.idle();
        }
        List<String> appended = new ArrayList<>();
        for (int i = 10; i < pager.getAdapter().getCount(); i++) appended.add(activity.adapter.getItem(i).getString("vc_vocabulary"));
        // The appended page is exactly xx10 to xx19: nothing from the first page repeats and
        // nothing is skipped, although xx0 to xx7 were read in the meantime.
        assertEquals("[xx10, xx11, xx12, xx13, xx14, xx15, xx16, xx17, xx18, xx19]", appended.toString());
    }
}
