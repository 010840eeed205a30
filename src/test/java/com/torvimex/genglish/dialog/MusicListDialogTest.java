/*
 * Checks that the hot and local music dialogs load their list in two pages, first ten songs and
 * then the rest, each in its own order. setUp saves twelve Music records, and each test drains the
 * main looper after every step so the dialog's query callbacks run before the asserts. The hot
 * test also checks that a long press adds a row's song to the CurrentSongManager playlist and that
 * a tap makes it the current song.
 */
package com.torvimex.genglish.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.model.CurrentSongManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MusicListDialogTest {
    /**
     * A JUnit rule that runs around every test in this class.
     */
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    private Activity activity;
    /**
     * Holds the twelve saved songs in creation order: index 0 is song 1, whose level is 1.
     */
    private final List<AVObject> songs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        com.facebook.soloader.SoLoader.setInTestMode();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Level i is stored on song i, so ordering by level from high to low gives song 12 down to
        // song 1.
        for (int i = 1; i <= 12; i++) {
            AVObject song = new AVObject("Music");
            song.put("title", "song " + i);
            song.put("source", "http://music.example/" + i + ".mp3");
            song.put("bmiddle_pic", "http://music.example/" + i + ".jpg");
            song.put("level", i);
            song.saveInBackground();
            songs.add(song);
            // The short pause keeps the saves' timestamps apart, so ordering by creation or update
            // time has no ties.
            Thread.sleep(2);
        }
    }

    /**
     * Runs every task queued on the main looper, which includes the dialog's query callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hotMusicPagesDownTheLevels() {
        HotMusicDialog dialog = new HotMusicDialog(activity);
        dialog.show();
        idle();
        // Only the first page of 10 out of 12 is loaded, and it starts at the highest level, song
        // 12.
        assertEquals(10, dialog.adapter.getCount());
        assertEquals("song 12", dialog.adapter.getItem(0).getString("title"));
        // This call with these arguments appends the next page, which is the two remaining songs,
        // levels 2 and 1.
        dialog.loadData(null, false, true);
        idle();
        assertEquals(12, dialog.adapter.getCount());
        assertEquals("song 1", dialog.adapter.getItem(11).getString("title"));
        // a long press adds a row's song to the playlist, a tap plays it
        dialog.recyclerView.getChildAt(1).performLongClick();
        assertTrue(CurrentSongManager.getInstance().getPlaylist().contains(dialog.adapter.getItem(1)));
        dialog.recyclerView.getChildAt(0).performClick();
        assertEquals(dialog.adapter.getItem(0), CurrentSongManager.getInstance().getCurrentSong());
    }

    @Test
    public void localMusicPagesByUpdateTime() throws Exception {
        // updated in reverse order: song 1 is the newest by updatedAt, song 12 by createdAt
        for (int i = songs.size() - 1; i >= 0; i--) {
            // The title is written back unchanged only so that the record counts as updated again;
            // index 11 is saved first and index 0 last.
            songs.get(i).put("title", "song " + (i + 1));
            songs.get(i).saveInBackground();
            Thread.sleep(2);
        }
        LocalMusicDialog dialog = new LocalMusicDialog(activity);
        dialog.show();
        idle();
        assertEquals(10, dialog.adapter.getCount());
        // Song 1 was saved last, so it comes first when the list is ordered by update time.
        assertEquals("song 1", dialog.adapter.getItem(0).getString("title"));
        dialog.loadData(null, false, true);
        idle();
        assertEquals(12, dialog.adapter.getCount());
        // Song 12 was re-saved first, so it comes last in update order.
        assertEquals("song 12", dialog.adapter.getItem(11).getString("title"));
    }
}
