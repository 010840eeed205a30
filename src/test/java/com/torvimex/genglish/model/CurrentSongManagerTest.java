/*
 * Checks the play-mode rules of CurrentSongManager by stepping through songs with
 * MusicServiceTest's helpers. MusicServiceTest.start(3) provides songs titled song 1 to song 3,
 * and the playlist is built from them with song 1 playing. next() and previous() trigger
 * PlaybackHub calls, then run() and current() report the title now playing. The service is stopped
 * after each test.
 */
package com.torvimex.genglish.model;

import static com.torvimex.genglish.ui.MusicServiceTest.current;
import static com.torvimex.genglish.ui.MusicServiceTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.dialog.FreshSingletons;
import com.torvimex.genglish.helper.CollectManager;
import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.ui.MusicServiceTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The play-mode rules: 0 the playlist in order, 1 shuffle, 2 loop, 4 favourites. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CurrentSongManagerTest {
    /**
     * A JUnit rule that runs around every test.
     */
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();
    private CurrentSongManager manager;
    private List<AVObject> songs;

    @Before
    public void setUp() {
        songs = MusicServiceTest.start(3);
        manager = CurrentSongManager.getInstance();
        for (AVObject song : songs) manager.addToPlaylist(song);
        // Adding song 1 a second time leaves the playlist at three songs, as the first test
        // asserts.
        manager.addToPlaylist(songs.get(0)); // once only
        manager.playSong(songs.get(0));
        // Lets the service start playing song 1 before any test moves on.
        run();
    }

    @After
    public void tearDown() {
        MusicServiceTest.stop();
    }

    /**
     * In these tests the hub's toggle call is what moves playback to the next song.
     */
    private String next() {
        PlaybackHub.getInstance().toggleRemotePlayback();
        run();
        return current();
    }

    /**
     * The hub's stop call is what moves playback to the previous song.
     */
    private String previous() {
        PlaybackHub.getInstance().stopRemotePlayback();
        run();
        return current();
    }

    @Test
    public void inOrderAndLoopGoOnAndWrapAtTheEndsOfTheList() {
        assertEquals(3, manager.getPlaylist().size());
        // Modes 0 and 2 are expected to step the same way: from song 1 forward to 2, 3, then wrap
        // to 1, and back from 1 to 3, then 2.
        for (int mode : new int[]{0, 2}) {
            manager.playMode = mode;
            assertEquals("song 2", next());
            assertEquals("song 3", next());
            assertEquals("song 1", next());
            assertEquals("song 3", previous());
            assertEquals("song 2", previous());
            // Steps back from song 2 to song 1, so the second mode starts from the same song as
            // the first.
            previous();
        }
    }

    @Test
    public void shuffleDrawsFromThePlaylist() {
        manager.playMode = 1;
        Set<String> heard = new HashSet<>();
        // With only three songs, 60 shuffled steps are expected to reach all of them.
        for (int i = 0; i < 60; i++) heard.add(next());
        assertEquals(3, heard.size());
        // Shuffling must not change the playlist itself.
        assertEquals(3, manager.getPlaylist().size());
    }

    @Test
    public void favouritesPlayTheCollectedSongsInTurnOrThePlaylistWhenNone() {
        manager.playMode = 4;
        // With no favourites collected, mode 4 follows the playlist: song 1 to song 2.
        assertEquals("song 2", next());
        CollectManager.getInstance().collectMusic(songs.get(2));
        CollectManager.getInstance().collectMusic(songs.get(0)); // newest first: song 1, song 3
        // Song 2 is not a favourite, so play jumps to the first favourite instead of stepping from
        // it.
        assertEquals("song 1", next()); // the current song is no favourite: the first one
        assertEquals("song 3", next());
        // After the last favourite, play wraps around to the first one.
        assertEquals("song 1", next());
        assertTrue(manager.isPlaying(songs.get(0)));
    }

    @Test
    public void anEmptyPlaylistLoadsTheNewestSongs() {
        manager.getPlaylist().clear();
        // next() on an empty playlist fills it with the newest songs, newest first, and the last
        // one fetched (song 1) plays.
        assertEquals("song 1", next()); // newest first, the last fetched plays
        assertEquals("[song 3, song 2, song 1]", titles(manager.getPlaylist()));
        manager.getPlaylist().clear();
        // previous() on an empty playlist refills it the same way and also plays song 1.
        assertEquals("song 1", previous());
    }

    private static String titles(List<AVObject> list) {
        StringBuilder out = new StringBuilder("[");
        // The separator is added only when the builder holds more than the opening bracket, so the
        // first title gets none.
        for (AVObject song : list) out.append(out.length() > 1 ? ", " : "").append(song.getString("title"));
        return out.append("]").toString();
    }
}
