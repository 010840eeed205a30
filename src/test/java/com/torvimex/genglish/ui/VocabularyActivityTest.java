/*
 * Checks the vocabulary home screen. With no book chosen it shows a picker of the cloud books
 * ordered by bk_order and keeps the list in the session; picking a book stores it, a download
 * saves all its words on the device, and a resume refreshes the mastered and remaining counts.
 * Each of the four buttons must start its screen, the pager twice with different modes.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.UserSession;
import com.torvimex.genglish.model.VocabDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VocabularyActivityTest {

    @Rule
    public final org.junit.rules.TestRule app = VocTesting.app();

    @Test
    public void aChosenBookDownloadsItsWordsAndItsButtonsOpenTheFourScreens() {
        // The books are saved in reverse order, so the order in the picker must come from
        // bk_order.
        VocTesting.book("vb2", "六级词汇", 2, 40, "cet6");
        VocTesting.book("vb1", "四级词汇", 1, 65, "cet4");
        List<AVObject> words = VocTesting.cloudWords("va", "vb1", 65);
        VocTesting.cloudWords("vx", "vb2", 3);

        ActivityController<VocabularyActivity> controller = Robolectric.buildActivity(VocabularyActivity.class).setup();
        VocabularyActivity activity = controller.get();
        // No book is in the session yet, so the picker dialog opens on start.
        Dialog picker = ShadowDialog.getLatestDialog();
        VocTesting.idle();
        RecyclerView list = picker.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, UserSession.loadList("volType").size());
        // The list is measured and laid out so that its first child exists for the click.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick(); // ordered by bk_order: 四级词汇 first

        assertEquals("vb1", UserSession.get("selectVolType").getString("bk_id"));
        TextView offline = activity.findViewById(R.id.vol_offline);
        assertEquals("点我离线下载词汇", offline.getText().toString());
        // The download stores all 65 words of vb1 on the device; the idle lets it finish.
        offline.performClick();
        VocTesting.idle();
        assertEquals("离线完成", offline.getText().toString());
        assertEquals(65L, (long) VocabDatabase.getInstance().countByBook("vb1"));

        VocabDatabase.getInstance().updateDifficultTag(words.get(0), "1");
        VocabDatabase.getInstance().updateDifficultTag(words.get(1), "1");
        // Pause and resume make the screen count again after two words are marked mastered.
        controller.pause().resume();
        assertEquals("2", ((TextView) activity.findViewById(R.id.vol_finish)).getText().toString());
        // 63 = 65 words - 2 mastered.
        assertEquals("63", ((TextView) activity.findViewById(R.id.vol_unfinish)).getText().toString());

        int[] buttons = {R.id.vol_start, R.id.vol_difficult, R.id.vol_study, R.id.vol_test};
        String[] screens = {"VocViewPagerActivity0", "VocViewPagerActivity1", "VocTestActivity", "VocRestudyActivity"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            String name = started.getComponent().getShortClassName();
            // The pager screen is named with its readTag added, so its two modes can be told
            // apart; the substring keeps the part after the last dot.
            if (started.hasExtra("readTag")) name += started.getIntExtra("readTag", -1);
            assertEquals(screens[i], name.substring(name.lastIndexOf('.') + 1));
        }
    }
}
