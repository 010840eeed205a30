/*
 * JUnit rule that, through reflection, sets the static instance field of each listed singleton
 * class to null before and after every test.
 */
package com.torvimex.genglish.dialog;

import com.torvimex.genglish.helper.CollectManager;
import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.helper.SpeechManager;
import com.torvimex.genglish.model.AppConfig;
import com.torvimex.genglish.model.CurrentSongManager;
import com.torvimex.genglish.model.VocabDatabase;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * Drops the app's singletons before and after a test: each keeps the state and the Application it
 * first met, and every test starts a new Application.
 */
public class FreshSingletons extends ExternalResource {
    @Override
    protected void before() throws Exception {
        reset();
    }

    @Override
    protected void after() {
        try {
            reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each listed class must declare a static field named instance; otherwise getDeclaredField
     * throws NoSuchFieldException and the test fails before it starts.
     */
    private static void reset() throws Exception {
        for (Class<?> c : new Class<?>[] {CurrentSongManager.class, PlaybackHub.class, CollectManager.class,
                SpeechManager.class, AppConfig.class, VocabDatabase.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
