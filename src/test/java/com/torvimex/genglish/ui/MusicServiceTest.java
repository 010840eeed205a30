/*
 * Sets up the music service as the system would and drives it through PlaybackHub,
 * MusicService.sendMessage, CurrentSongManager and row actions. The static helpers start, song,
 * run, stop and current are shared with MusicMiniPlayerTest. Songs are saved as cloud objects
 * whose sources are registered with the shadow media player, so playback, durations and errors are
 * simulated. Commands reach the service only as started-service intents, so every command must be
 * followed by run, which feeds them to onStartCommand. Each test starts with three songs and ends
 * by stopping the timer and releasing the player.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.dialog.FreshSingletons;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.model.CurrentSongManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MusicServiceTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();
    /**
     * Set by start; run and stop act on whichever instance the most recent start created.
     */
    static MusicService service;

    /** The app, the service the system would start, and songs saved as cloud class Music. */
    public static List<AVObject> start(int count) {
        // Prepares SoLoader for a JVM test run before the application is created.
        com.facebook.soloader.SoLoader.setInTestMode();
        // Creates the application first, so the service below is set up inside it.
        RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MusicService.class);
        List<AVObject> saved = new ArrayList<>();
        // Songs are numbered from 1: song i has level i and lasts 60000 × i ms, so start(3) gives
        // songs of 60, 120 and 180 seconds.
        for (int i = 1; i <= count; i++) {
            saved.add(song("song " + i, i, 60000 * i));
            // The short pause keeps each save's time distinct, so the songs keep their save order.
            sleep();
        }
        // Runs the pending save callbacks before the songs are handed back.
        run();
        return saved;
    }

    /** A song whose source the shadow player knows, with its duration in ms. */
    public static AVObject song(String title, int level, int duration) {
        // Spaces become underscores, so "song 1" gives a source ending in song_1.mp3.
        String source = "http://music.example/" + title.replace(' ', '_') + ".mp3";
        // Registers this source's duration with the shadow player, with a preparation delay of 0
        // ms, so preparing it succeeds and reports that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(duration, 0));
        AVObject song = new AVObject("Music");
        song.put("title", title);
        song.put("source", source);
        song.put("bmiddle_pic", "http://music.example/" + level + ".jpg");
        song.put("level", level);
        // Returns before the save has finished; callers run the looper before relying on the saved
        // object.
        song.saveInBackground();
        return song;
    }

    private static void sleep() {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the cloud callbacks run and hands each command sent to MusicService to it, as the system does. */
    public static void run() {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so queued callbacks run, then pops every started-service intent; the loop's
        // step idles again after each one, so commands sent while one is being handled are drained
        // in the same call. Intents for other services are popped and dropped.
        for (Intent i; (i = app.getNextStartedService()) != null; shadowOf(Looper.getMainLooper()).idle()) {
            if (i.getComponent().getClassName().equals(MusicService.class.getName())) {
                // Delivered with flags 0 and start id 1.
                service.onStartCommand(i, 0, 1);
            }
        }
    }

    /** Ends the player and its progress timer. */
    public static void stop() {
        service.stopTimer();
        service.releasePlayer();
    }

    public static String current() {
        // Null when no song is current.
        AVObject song = CurrentSongManager.getInstance().getCurrentSong();
        return song == null ? null : song.getString("title");
    }

    private List<AVObject> songs;

    @Before
    public void setUp() {
        songs = start(3);
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void commandsThroughThePlaybackHubPlayTheSourceAndReportToListeners() {
        final List<String> heard = new ArrayList<>();
        // Records every callback in order as text, so a whole sequence is checked with one string
        // comparison; buffer progress is ignored.
        PlaybackHub.PlaybackListener listener = new PlaybackHub.PlaybackListener() {
            public void onProgress(AVObject song, int progress) { heard.add(song.getString("title") + " " + progress); }
            public void onError(AVObject song, String error) { heard.add(error); }
            public void onStopped() { heard.add("stopped"); }
            public void onPlaying() { heard.add("playing"); }
            public void onPaused() { heard.add("paused"); }
            public void onBufferProgress(int buffered) { }
        };
        PlaybackHub.getInstance().addListener(listener);
        try {
            // The whole list is queued before song 2 plays, so a song exists both after it and
            // before it.
            for (AVObject song : songs) CurrentSongManager.getInstance().addToPlaylist(song);
            CurrentSongManager.getInstance().playSong(songs.get(1));
            run();
            // The progress report carries 120000, song 2's length of 60000 × 2 ms, and comes
            // before the playing callback.
            assertEquals("[song 2 120000, playing]", heard.toString());
            assertTrue(service.player.isPlaying());
            assertEquals(DataSource.toDataSource(songs.get(1).getString("source")), shadowOf(service.player).getDataSource());

            // The service turns 90 seconds into a player position of 90000 ms.
            PlaybackHub.getInstance().sendServiceCommand(90); // seconds
            run();
            assertEquals(90000, service.player.getCurrentPosition());
            MusicService.sendMessage(9); // the toggle pauses, and plays again
            run();
            assertFalse(service.player.isPlaying());
            assertFalse(PlaybackHub.getInstance().isPlaying());
            MusicService.sendMessage(9);
            run();
            assertTrue(PlaybackHub.getInstance().isPlaying());

            // at the end of the song the next one of the playlist plays
            heard.clear();
            // From 90 s into a 120 s song 30 s remain; idling 31 s passes the end, so completion
            // moves on to song 3.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            run();
            assertEquals("song 3", current());
            // The end is reported as stopped, then the next song's progress of 180000 ms, then
            // playing.
            assertEquals("[stopped, song 3 180000, playing]", heard.toString());

            MusicService.sendMessage(10); // previous
            run();
            assertEquals("song 2", current());
            MusicService.sendMessage(11); // next
            run();
            assertEquals("song 3", current());

            // Stopping through the hub releases the player instead of pausing it.
            PlaybackHub.getInstance().stop();
            run();
            assertEquals(null, service.player);
            assertFalse(PlaybackHub.getInstance().isPlaying());
        } finally {
            // The hub is a singleton, so the listener is removed even when an assertion fails.
            PlaybackHub.getInstance().removeListener(listener);
        }
    }

    @Test
    public void aBrokenSourceIsReportedAndASongWithoutSourceOpensItsPage() {
        AVObject broken = new AVObject("Music");
        broken.put("title", "broken");
        broken.put("source", "http://music.example/broken.mp3");
        // Makes the shadow player throw this IOException when the broken source is set.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://music.example/broken.mp3"), new java.io.IOException("404"));
        broken.put("bmiddle_pic", "http://music.example/b.jpg");
        broken.saveInBackground();
        final List<String> errors = new ArrayList<>();
        PlaybackHub.PlaybackListener listener = new PlaybackHub.PlaybackListener() {
            public void onProgress(AVObject song, int progress) { errors.add(String.valueOf(progress)); }
            public void onError(AVObject song, String error) { errors.add(error); }
            public void onStopped() { }
            public void onPlaying() { }
            public void onPaused() { }
            public void onBufferProgress(int buffered) { }
        };
        PlaybackHub.getInstance().addListener(listener);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // a music row's action 5 with the tag "music" plays the song
            ItemActions.performAction(activity, 5, broken, "music");
            run();
            // The failure reaches listeners as one error message, and no progress is ever
            // reported.
            assertEquals("[音乐文件发生错误]", errors.toString());
            // A failed source leaves no player behind.
            assertEquals(null, service.player);

            // A song without a source cannot be played, so the same row action opens its detail
            // page instead.
            AVObject silent = new AVObject("Music");
            silent.put("title", "no audio");
            ItemActions.performAction(activity, 5, silent, "music");
            assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // playSong answers false for it and leaves the playlist without it.
            assertFalse(CurrentSongManager.getInstance().playSong(silent));
            assertFalse(CurrentSongManager.getInstance().getPlaylist().contains(silent));
        } finally {
            PlaybackHub.getInstance().removeListener(listener);
        }
    }

    @Test
    public void aStickyRestartWithoutIntentIsIgnoredAndLaterCommandsStillPlay() {
        // The null intent must be ignored without throwing; the same service still plays the
        // default song afterwards.
        service.onStartCommand(null, 0, 1); // as the system restarts the killed sticky service
        CurrentSongManager.getInstance().playDefault();
        run();
        assertTrue(service.player.isPlaying());
    }
}
