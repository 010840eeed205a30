/*
 * Checks that the add button in VocabularyDialog stores the word as a difficult word in its book
 * and closes the dialog. The test reads the book's difficult count before and after the click and
 * expects it to be one higher.
 */
package com.torvimex.genglish.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.VocabDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VocabularyDialogTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();


    @Test
    public void addingAWordPutsItInTheNewWordBook() {
        com.facebook.soloader.SoLoader.setInTestMode();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every column that VocabDatabase reads for a word is filled in, with book_ids set to the
        // single book cet4.
        AVObject word = new AVObject("EnglishWord");
        word.put("vc_id", "w42");
        word.put("book_ids", "cet4");
        word.put("explain", "{}");
        word.put("vc_vocabulary", "abandon");
        word.put("vc_phonetic_us", "əˈbændən");
        word.put("vc_phonetic_uk", "əˈbændən");
        // The count is taken before the click, so the check works whatever the database already
        // holds.
        long before = VocabDatabase.getInstance().countDifficultByBook("cet4");
        VocabularyDialog dialog = new VocabularyDialog(activity, word);
        dialog.show();
        dialog.findViewById(R.id.vol_dialog_add).performClick();
        // The dialog dismisses itself after adding the word.
        assertFalse(dialog.isShowing());
        assertEquals(before + 1, (long) VocabDatabase.getInstance().countDifficultByBook("cet4"));
    }
}
