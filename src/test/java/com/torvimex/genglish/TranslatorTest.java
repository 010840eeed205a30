/*
 * Starts LoadingActivity with storage mounted so that its start-up copies the dictionary, waits
 * for the copy, then checks Translator lookups against known words. Only create is called, so only
 * onCreate's work runs.
 */
package com.torvimex.genglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.torvimex.LoadingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    @BeforeClass
    public static void soLoader() {
        com.facebook.soloader.SoLoader.setInTestMode();
    }

    /** LoadingActivity's start-up copies the shipped dictionary out of the assets; lookup reads it. */
    @Test
    public void copiedDictionaryAnswersWords() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(LoadingActivity.class).create();
        File idx = new File(Translator.dictDirectory, "ciba-eng-chs.idx.oft");
        // Polls for the index file for up to 100 × 50 ms = 5 s; a further 200 ms wait follows
        // before the first lookup.
        for (int i = 0; i < 100 && !idx.isFile(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        Translator translator = Translator.getInstance();
        assertEquals("adj. 完美的", translator.lookup("perfect"));
        assertEquals("art. 一个", translator.lookup("a"));
        assertEquals("pron. 你的", translator.lookup("your"));
        assertEquals("n. 练习", translator.lookup("practice"));
        // the first part of speech of "light" has no senses: the next one's first sense answers
        assertEquals("n. 光；灯", translator.lookup("light"));
        // A word absent from the dictionary gives null, not an empty string.
        assertNull(translator.lookup("zebra"));
    }
}
