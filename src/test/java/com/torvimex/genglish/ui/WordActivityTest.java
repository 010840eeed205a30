/*
 * Checks the word screen reached from a sentence's long-press menu. The sentence text becomes one
 * clickable span per word. Tapping a span looks the word up in lower case: a word held in the
 * local VocabDatabase, or one saved only to the cloud store, opens VocabularyDialog, and any other
 * word opens LongClickDialog. The FreshSingletons rule resets shared singletons, so words inserted
 * here don't reach other tests.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.FrameworkTabHost;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.dialog.FreshSingletons;
import com.torvimex.genglish.dialog.LongClickDialog;
import com.torvimex.genglish.dialog.VocabularyDialog;
import com.torvimex.genglish.model.VocabDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The long-press menu's text opens WordActivity; a tapped word that is known opens VocabularyDialog, else LongClickDialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WordActivityTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    @Before
    public void startApp() {
        // SoLoader goes into test mode before any activity is built, so native-library loading is
        // bypassed on the JVM.
        com.facebook.soloader.SoLoader.setInTestMode();
    }

    // Builds an EnglishWord record whose id, vocabulary and single interpretation all carry the
    // given word, with an explain JSON string that has empty notes and phrases.
    private static AVObject word(String vocabulary) {
        AVObject word = new AVObject("EnglishWord");
        word.put("vc_id", vocabulary);
        word.put("book_ids", "cet4");
        word.put("explain", "{\"difficulty\":\"1\",\"difficulty_order\":\"1\",\"interpretations\":[{\"interpretation\":\"adj. " + vocabulary + "\"}],\"notes\":[],\"phrases\":[]}");
        word.put("vc_vocabulary", vocabulary);
        word.put("vc_phonetic_us", "-");
        word.put("vc_phonetic_uk", "-");
        return word;
    }

    /** Taps the word at index as LinkMovementMethod does: selects its span, then clicks it. */
    private static Dialog tap(TextView text, int index) {
        // The cast holds because the word screen sets its text as a Spannable; without that,
        // getSpans and setSelection below could not be used.
        Spannable spannable = (Spannable) text.getText();
        ClickableSpan span = spannable.getSpans(0, spannable.length(), ClickableSpan.class)[index];
        // The selection covers exactly the tapped span before onClick runs, which is the state a
        // real tap leaves behind.
        Selection.setSelection(spannable, spannable.getSpanStart(span), spannable.getSpanEnd(span));
        span.onClick(text);
        // Idling the main looper runs the work the click posted, so the dialog it shows exists
        // before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void knownWordsOpenTheVocabularyDialogOthersTheMenu() throws Exception {
        // "perfect" goes only into the local database.
        VocabDatabase.getInstance().insertAll(Collections.singletonList(word("perfect")));
        // "makes" is saved through AVObject only, so its lookup has to go past the local database.
        word("makes").saveInBackground();
        // "Practice makes Perfect." has three words, which gives the three spans checked below.
        AVObject sentence = TabListsTest.save("Sentence", 1, "content", "Practice makes Perfect.").get(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Action 0 on the sentence opens the long-press menu, and clicking its text starts
        // WordActivity.
        ItemActions.performAction(main, 0, sentence, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.text).performClick();
        // The intent main recorded as started builds the WordActivity under test.
        WordActivity activity = Robolectric.buildActivity(WordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView text = activity.findViewById(R.id.text);
        assertEquals(3, ((Spannable) text.getText()).getSpans(0, text.length(), ClickableSpan.class).length);

        // Span 2 is "Perfect". It is capitalised in the sentence yet matches the stored "perfect".
        Dialog local = tap(text, 2);
        assertTrue(local instanceof VocabularyDialog);
        assertEquals("perfect", ((TextView) local.findViewById(R.id.pitem_word)).getText().toString());
        Dialog cloud = tap(text, 1);
        assertTrue(cloud instanceof VocabularyDialog);
        assertEquals("makes", ((TextView) cloud.findViewById(R.id.pitem_word)).getText().toString());
        // Span 0, "Practice", is in neither store, so the menu opens and shows it lower-cased.
        Dialog unknown = tap(text, 0);
        assertTrue(unknown instanceof LongClickDialog);
        assertEquals("practice", ((TextView) unknown.findViewById(R.id.text)).getText().toString());
    }
}
