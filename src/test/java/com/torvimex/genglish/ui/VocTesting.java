/*
 * Builds what the vocabulary tests share: a rule that drops singletons and then starts the lazy
 * app, cloud objects for word books and words, the chosen book in the session, and ways to run the
 * main looper. book and cloudWords save to the cloud and idle until done, word only builds an
 * EnglishWord, and choose stores a book in the session for the screens to read.
 */
package com.torvimex.genglish.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.model.UserSession;

import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Word books and words for the vocabulary tests, saved as the cloud holds them. */
final class VocTesting {

    private VocTesting() {
    }

    /** The tests' rule: the app's singletons dropped, then the (lazy) app started. */
    static TestRule app() {
        // The outer rule runs first, so singletons are dropped before the application is built.
        return RuleChain.outerRule(new com.torvimex.genglish.dialog.FreshSingletons()).around(new ExternalResource() {
            @Override
            protected void before() {
                com.facebook.soloader.SoLoader.setInTestMode();
                RuntimeEnvironment.getApplication();
            }
        });
    }

    /** A word book in cloud class EnglishType. */
    static AVObject book(String id, String name, int order, int words, String category) {
        AVObject book = new AVObject("EnglishType");
        book.put("bk_id", id);
        book.put("bk_name", name);
        // The word count is stored as a string, while bk_order is stored as a number.
        book.put("bk_direct_item_num", String.valueOf(words));
        book.put("bk_order", order);
        book.put("category", category);
        book.saveInBackground();
        // Idling lets the background save finish before the book is returned.
        idle();
        return book;
    }

    /** The word book the screens read from the session, as VocabularyActivity keeps the chosen one. */
    static void choose(AVObject book) {
        UserSession.saveObject("selectVolType", book);
    }

    /** A word of the books (a comma list) as EnglishWord holds it; its meaning is "meaning of " + word. */
    static AVObject word(String id, String word, String books) {
        AVObject o = new AVObject("EnglishWord");
        o.put("vc_id", id);
        o.put("book_ids", books);
        o.put("vc_vocabulary", word);
        // Both phonetics are "/word/", which the tests compare with the read view.
        o.put("vc_phonetic_us", "/" + word + "/");
        o.put("vc_phonetic_uk", "/" + word + "/");
        // For rabbit the JSON gives interpretation "meaning of rabbit", note "note on rabbit" and
        // phrase "rabbit it" meaning "use of rabbit".
        o.put("explain", "{\"difficulty\":\"1\",\"difficulty_order\":\"1\","
                + "\"interpretations\":[{\"interpretation\":\"meaning of " + word + "\"}],"
                + "\"notes\":[{\"note\":\"note on " + word + "\"}],"
                + "\"phrases\":[{\"phrase\":\"" + word + " it\",\"interpretation\":\"use of " + word + "\"}]}");
        return o;
    }

    /** n words prefix0..prefix(n-1) of the book, saved to the cloud in that order. */
    static List<AVObject> cloudWords(String prefix, String book, int n) {
        List<AVObject> words = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Id and word are the same text, such as "pw3" for prefix "pw" and i = 3.
            AVObject w = word(prefix + i, prefix + i, book);
            w.saveInBackground();
            words.add(w);
        }
        // One idle after all saves lets the background saves finish before the list is returned.
        idle();
        return words;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run (and background tasks finish) until done holds, for at most 5 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms for background threads and runs 100 ms of looper time. After 100
        // rounds it returns without failing, so the caller's next assertion reports a condition
        // that never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
