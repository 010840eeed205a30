/*
 * Checks how VocabDatabase stores words and answers the queries behind each word screen. Five
 * words are stored in two books, fb and fc, and some are then flagged as read or difficult. The
 * test then queries by read flag, by difficult flag and by offset and limit. A word flagged
 * difficult before it was ever stored is expected to appear in later results too.
 */
package com.torvimex.genglish.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VocabDatabaseTest {

    @Rule
    public final com.torvimex.genglish.dialog.FreshSingletons fresh = new com.torvimex.genglish.dialog.FreshSingletons();

    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
    }

    /**
     * The id is also used as the spelling, and the comma-separated book_ids put the word in each
     * listed book.
     */
    private static AVObject word(String id, String books) {
        AVObject o = new AVObject("EnglishWord");
        o.put("vc_id", id);
        o.put("book_ids", books);
        o.put("explain", "{}");
        o.put("vc_vocabulary", id);
        o.put("vc_phonetic_us", "");
        o.put("vc_phonetic_uk", "");
        return o;
    }

    /**
     * Turns the results into their vc_id values so that order and content can be compared as a
     * string.
     */
    private static List<String> ids(List<AVObject> words) {
        List<String> out = new ArrayList<>();
        for (AVObject w : words) out.add(w.getString("vc_id"));
        return out;
    }

    @Test
    public void readAndMasteredFlagsAndPagesSelectTheWordsOfEachScreen() {
        VocabDatabase db = VocabDatabase.getInstance();
        List<AVObject> words = new ArrayList<>();
        for (int i = 0; i < 5; i++) words.add(word("f" + i, "fb,fc"));
        assertTrue(db.insertAll(new ArrayList<>(words)));
        // insertAll still returns true when every word is already stored, and the count below
        // stays 5.
        assertTrue("a second download of the same words adds none", db.insertAll(new ArrayList<>(words)));
        assertEquals(5L, (long) db.countByBook("fc"));

        db.updateReadTag(words.get(0), "1");
        db.updateReadTag(words.get(1), "1");
        db.updateDifficultTag(words.get(1), "1");
        AVObject looked = word("f9", "fb");
        // f9 is stored by this call, since it shows up in the queries below.
        db.updateDifficultTag(looked, "1"); // a word looked up elsewhere, not yet stored, keeps its flag
        // Arguments are book, read flag, difficult flag, offset and limit; a null flag is not
        // filtered, and 0, 0 returns every match. Unread in fb: f0 and f1 are read, leaving f2,
        // f3, f4 and f9.
        assertEquals("[f2, f3, f4, f9]", ids(db.queryWords("fb", "0", null, 0, 0)).toString()); // unread (mode 0)
        // Read but not difficult: f1 is difficult, so only f0 remains.
        assertEquals("[f0]", ids(db.queryWords("fb", "1", "0", 0, 0)).toString()); // new words (mode 1)
        // Difficult whatever the read flag: f1 and f9.
        assertEquals("[f1, f9]", ids(db.queryWords("fb", null, "1", 0, 0)).toString()); // mastered (review)
        assertEquals(2L, (long) db.countDifficultByBook("fb"));
        // From the unread list f2, f3, f4, f9, skipping 1 and taking 2 gives f3, f4.
        assertEquals("[f3, f4]", ids(db.queryWords("fb", "0", null, 1, 2)).toString()); // a page: skip 1, 2 words
        // Skipping 3 leaves one word, so a limit of 2 returns only f9.
        assertEquals("[f9]", ids(db.queryWords("fb", "0", null, 3, 2)).toString());
    }
}
