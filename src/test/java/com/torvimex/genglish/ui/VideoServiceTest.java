/*
 * Runs VideoService beside the music service of MusicServiceTest and hands each service the start
 * intents that Robolectric records but does not deliver. The first test starts the music, then
 * taps a Discovery that has only a file url and follows the toasts through start, pause, resume,
 * completion and a fresh start, checking that the music pauses. The second test feeds a null
 * intent, as a sticky restart does, and expects the next intent with a url to play.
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideoServiceTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();
    /**
     * Set by Robolectric.setupService in each test; run() delivers VideoService intents to this
     * instance.
     */
    private VideoService video;

    /** Hands the commands sent to both services to them, as the system does. */
    private void run() {
        shadowOf(Looper.getMainLooper()).idle();
        // Takes recorded start intents until none are left and picks the target by component class
        // name: VideoService intents go to video and every other intent goes to the music service.
        // Idling after each command lets its posted work run before the next command arrives.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(VideoService.class.getName())) {
                video.onStartCommand(i, 0, 1);
            } else {
                MusicServiceTest.service.onStartCommand(i, 0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void tap(Activity activity, AVObject discovery) {
        // Action code 16 with the discovery and a null last argument; run() then delivers the
        // service intent that this produces.
        ItemActions.performAction(activity, 16, discovery, null);
        run();
    }

    @Test
    public void aDiscoveryWithoutUrlPlaysItsFileAndTheSameAgainPausesOrResumes() {
        // The music is started and confirmed playing first, so the later assertion can see it
        // pause.
        MusicServiceTest.start(1);
        CurrentSongManager.getInstance().playDefault();
        MusicServiceTest.run();
        assertTrue(PlaybackHub.getInstance().isPlaying());
        video = Robolectric.setupService(VideoService.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String file = "http://files.example/answer.mp3";
        // ShadowMediaPlayer needs media info for a data source before it can play it; this
        // registers a 5000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(5000, 0));
        AVObject discovery = new AVObject("Discovery");
        discovery.put("fileUrl", file);

        try {
            tap(activity, discovery);
            assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
            assertFalse("the music pauses for it", PlaybackHub.getInstance().isPlaying());
            tap(activity, discovery);
            assertEquals("暂停", ShadowToast.getTextOfLatestToast());
            tap(activity, discovery);
            assertEquals("继续播放", ShadowToast.getTextOfLatestToast());
            // Six seconds of looper time passes the 5000 ms duration, so the player completes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals("完成", ShadowToast.getTextOfLatestToast());
            tap(activity, discovery); // after the end it starts again
            assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        } finally {
            // Both services are released even if an assertion fails, so no player is left for the
            // next test.
            video.onDestroy();
            MusicServiceTest.stop();
        }
    }

    @Test
    public void aStickyRestartWithoutIntentIsIgnoredAndALaterUrlStillPlays() {
        com.facebook.soloader.SoLoader.setInTestMode();
        RuntimeEnvironment.getApplication();
        video = Robolectric.setupService(VideoService.class);
        String file = "http://files.example/again.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(5000, 0));
        try {
            video.onStartCommand(null, 0, 1); // as the system restarts the killed sticky service
            // The intent carries the url under "msg", with start id 2 after the null start.
            video.onStartCommand(new Intent().putExtra("msg", file), 0, 2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        } finally {
            video.onDestroy();
        }
    }
}
