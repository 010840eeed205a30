/*
 * Checks the review screen for mastered words. Six words of one book are stored on the device and
 * two are marked with difficult tag "1"; only those two are asked. The test answers the first
 * wrongly, opens the detail dialog and checks its phonetic, meaning, note, example and spoken
 * word, closes it, moves on, and answers the second rightly to reach the end toast.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.VocabDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VocRestudyActivityTest {

    @Rule
    public final org.junit.rules.TestRule app = VocTesting.app();

    @Test
    public void masteredWordsAreReviewedWithTheDetailAfterAWrongAnswer() throws Exception {
        // A six-word book chosen through the session, where VocRestudyActivity looks for it.
        VocTesting.choose(VocTesting.book("rb", "四级词汇", 1, 6, "cet4"));
        VocabDatabase db = VocabDatabase.getInstance();
        List<AVObject> words = new ArrayList<>();
        for (String w : new String[]{"ranger", "rustle", "rabbit", "radish", "relish", "remedy"}) {
            words.add(VocTesting.word("r-" + w, w, "rb"));
        }
        db.insertAll(new ArrayList<>(words));
        // Difficult tag "1" marks ranger and rustle as mastered, so they are the only words asked.
        db.updateDifficultTag(words.get(0), "1");
        db.updateDifficultTag(words.get(1), "1");

        VocRestudyActivity activity = Robolectric.buildActivity(VocRestudyActivity.class).setup().get();
        // The first word arrives after the screen is built, so the test polls until the word view
        // has text.
        VocTesting.waitFor(() -> activity.wordView.getText().length() > 0);
        String first = activity.wordView.getText().toString();
        // The order of the two mastered words is not fixed, so either one may come first.
        assertTrue(first, Arrays.asList("ranger", "rustle").contains(first));
        assertEquals("/" + first + "/", activity.readView.getText().toString());
        assertEquals("meaning of " + first + "\n", activity.optionViews[activity.correctIndex].getText().toString());

        // (correctIndex + 1) % 4 always picks another of the four options, so this is a wrong
        // answer; the bottom bar then shows.
        activity.optionViews[(activity.correctIndex + 1) % 4].performClick();
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        activity.findViewById(R.id.vol_detail).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("/" + first + "/", ((TextView) detail.findViewById(R.id.pitem_sound)).getText().toString());
        assertEquals("meaning of " + first + "\n", ((TextView) detail.findViewById(R.id.pitem_explain)).getText().toString());
        assertEquals("note on " + first + "\n", ((TextView) detail.findViewById(R.id.pitem_note)).getText().toString());
        // Each phrase is the phrase, a newline, its meaning and a blank line; for ranger that is
        // "ranger it\nuse of ranger\n\n".
        assertEquals(first + " it\nuse of " + first + "\n\n", ((TextView) detail.findViewById(R.id.pitem_ex)).getText().toString());
        assertEquals(first, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        detail.findViewById(R.id.vol_dialog_known).performClick();
        assertFalse(detail.isShowing());

        activity.findViewById(R.id.vol_next).performClick();
        // One second of looper time lets the move to the next word run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String second = activity.wordView.getText().toString();
        // The second word is the other mastered word, and the bar hides again with all four
        // options shown.
        assertEquals(first.equals("ranger") ? "rustle" : "ranger", second);
        assertEquals(View.GONE, activity.bottomBar.getVisibility());
        for (TextView option : activity.optionViews) {
            assertEquals(View.VISIBLE, option.getVisibility());
        }
        // A right answer on the last word plays the success sound and ends the review with a
        // toast.
        activity.optionViews[activity.correctIndex].performClick();
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.successtip));
        assertEquals("所有单词已复习完毕", ShadowToast.getTextOfLatestToast());
    }
}
