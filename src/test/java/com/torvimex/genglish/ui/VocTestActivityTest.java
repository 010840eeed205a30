/*
 * Checks the vocabulary test screen against a stub server. Before each test, three words with
 * ranks 1000, 3000 and 6000 are posted for category cet4t, each with four choices whose first is
 * the right meaning. The main test answers right, wrong, right, reads the estimate dialog,
 * restarts, answers all three rightly with sound off and finishes. The other test uses a category
 * with no words and expects the screen to close with a toast.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.torvimex.genglish.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VocTestActivityTest {

    @Rule
    public final org.junit.rules.TestRule app = VocTesting.app();

    @Before
    public void putWords() throws Exception {
        // Returns the base url of the stub server that the screen is expected to query.
        String base = StubServer.start();
        // Builds a JSON array. For apple: content "apple", pk 0, rank 1000 and four choices with
        // pk 0 to 3, where choice 0 is "meaning of apple" and the rest are "other 1" to "other 3".
        // The pk values i * 10 + c keep the choices of each word apart, 10 to 13 for borrow.
        StringBuilder words = new StringBuilder("[");
        String[] test = {"apple:1000", "borrow:3000", "cathedral:6000"};
        for (int i = 0; i < test.length; i++) {
            String[] w = test[i].split(":");
            words.append(i == 0 ? "" : ",").append("{\"content\":\"").append(w[0]).append("\",\"pk\":").append(i * 10)
                    .append(",\"rank\":").append(w[1]).append(",\"definition_choices\":[");
            for (int c = 0; c < 4; c++) {
                words.append(c == 0 ? "" : ",").append("{\"pk\":").append(i * 10 + c).append(",\"rank\":").append(w[1])
                        .append(",\"definition\":\"").append(c == 0 ? "meaning of " + w[0] : "other " + c).append("\"}");
            }
            words.append("]}");
        }
        HttpURLConnection put = (HttpURLConnection) new URL(base + "/api/v1/vocabtest/vocabularies/put?category=cet4t").openConnection();
        put.setRequestMethod("POST");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            // The closing bracket is added here, after the loop, to end the array.
            out.write(words.append("]").toString().getBytes("UTF-8"));
        }
        // Fails the setup at once if the stub server refused the words.
        assertEquals(200, put.getResponseCode());
    }

    private static void answer(VocTestActivity activity, boolean right) {
        // For a wrong answer, (correctIndex + 1) % 4 is always another of the four options.
        int option = right ? activity.correctIndex : (activity.correctIndex + 1) % 4;
        activity.optionViews[option].performClick();
        // Two seconds of looper time let the delayed move to the next question, or the result,
        // run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theTestAsksTheBooksCategoryAndShowsTheEstimateWithRestartAndFinish() throws Exception {
        // Category cet4t matches the words posted in putWords.
        VocTesting.choose(VocTesting.book("tb", "四级词汇", 1, 10, "cet4t"));
        VocTestActivity activity = Robolectric.buildActivity(VocTestActivity.class).setup().get();
        VocTesting.waitFor(() -> activity.readView.getText().length() > 0);
        // The read view shows the progress as question number over total.
        assertEquals("1/3", activity.readView.getText().toString());
        assertEquals("apple", activity.wordView.getText().toString());
        assertEquals("meaning of apple", activity.optionViews[activity.correctIndex].getText().toString());

        answer(activity, true);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.successtip));
        assertEquals("2/3", activity.readView.getText().toString());
        answer(activity, false);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.fail));
        answer(activity, true);
        VocTesting.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog result = ShadowDialog.getLatestDialog();
        // borrow (rank 3000) missed: apple counts ranks 1-1000, cathedral 3001-6000
        assertEquals("4000", ((TextView) result.findViewById(R.id.vol_num)).getText().toString());
        assertEquals("达到中学水平，向四级词汇进发吧。", ((TextView) result.findViewById(R.id.vol_comment)).getText().toString());

        result.findViewById(R.id.vol_detail).performClick(); // restart
        assertFalse(result.isShowing());
        // The restart loads the same three questions from the first one.
        VocTesting.waitFor(() -> "1/3".equals(activity.readView.getText().toString()));
        activity.findViewById(R.id.topRight).performClick(); // sound off
        // Clears sounds played before the sound was switched off, so only later plays count.
        shadowOf(activity.soundPool).clearPlayed();
        // All three right counts every rank up to 6000, so the estimate is 6000.
        for (int i = 0; i < 3; i++) answer(activity, true);
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.successtip));
        // Waits for a dialog other than the first result dialog.
        VocTesting.waitFor(() -> ShadowDialog.getLatestDialog() != result);
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("6000", ((TextView) second.findViewById(R.id.vol_num)).getText().toString());
        second.findViewById(R.id.vol_next).performClick(); // finish
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCategoryWithoutTestWordsEndsTheTest() throws Exception {
        VocTesting.choose(VocTesting.book("tn", "专八词汇", 1, 10, "tem8none"));
        VocTestActivity activity = Robolectric.buildActivity(VocTestActivity.class).setup().get();
        // The screen is expected to finish on its own when the category has no words; waitFor
        // stops polling once it finishes.
        VocTesting.waitFor(activity::isFinishing);
        assertEquals("获取测题失败", ShadowToast.getTextOfLatestToast());
    }
}
