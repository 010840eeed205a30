/*
 * Exercises MainActivity's mini player and exit question against the music service helpers from
 * MusicServiceTest: start(2) starts the service, run() lets queued work finish, current() reads
 * the playing song, and stop() runs after each test. The FreshSingletons rule gives each test
 * fresh singletons. The two FrameworkTabHost classes are installed as Robolectric shadows, and the
 * application loads lazily.
 */
package com.torvimex.genglish.ui;

import static com.torvimex.genglish.ui.MusicServiceTest.current;
import static com.torvimex.genglish.ui.MusicServiceTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.torvimex.genglish.R;
import com.torvimex.genglish.dialog.FreshSingletons;
import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.model.AppConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {com.torvimex.genglish.FrameworkTabHost.class, com.torvimex.genglish.FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MusicMiniPlayerTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    @After
    public void close() {
        // Stops the service after every test so a player from one test does not carry into the
        // next.
        MusicServiceTest.stop();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void longPressOpensTheMiniPlayerTheButtonSpinsAndLeavingAsksWhileMusicPlays() {
        MusicServiceTest.start(2);
        AppConfig.getInstance().putBoolean("FriendlyTip", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A long press on music_exit opens the mini player. It is read as the latest dialog, and
        // its labels show the idle state before anything plays.
        main.findViewById(R.id.music_exit).performLongClick();
        Dialog mini = ShadowDialog.getLatestDialog();
        assertTrue(mini.isShowing());
        assertEquals("最动听", text(mini, R.id.title));
        assertEquals("点击播放随便听听", text(mini, R.id.time));

        mini.findViewById(R.id.music_play).performClick();
        // run() after each click lets the service's work finish before the labels are read.
        run();
        assertEquals("song 1", text(mini, R.id.title));
        assertEquals("暂停", text(mini, R.id.music_play));
        // the music button starts spinning (Robolectric plays an endless animator only once)
        assertEquals(main.findViewById(R.id.music_exit), main.rotateAnimator.getTarget());
        // music_pro moves on to the next song and music_pre goes back; the title follows the
        // playing song each time.
        mini.findViewById(R.id.music_pro).performClick();
        run();
        assertEquals("song 2", current());
        assertEquals("song 2", text(mini, R.id.title));
        mini.findViewById(R.id.music_pre).performClick();
        run();
        assertEquals("song 1", text(mini, R.id.title));
        mini.findViewById(R.id.music_play).performClick();
        run();
        assertEquals("播放", text(mini, R.id.music_play));
        // Pause and then play again, so music is playing when the screen is left.
        mini.findViewById(R.id.music_play).performClick();
        run();
        mini.dismiss();

        // leaving while music plays asks; "停止退出" stops the music and leaves
        main.onBackPressed();
        main.onBackPressed();
        // After two back presses, the latest dialog is the stop question and the activity is not
        // yet finishing.
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("正在播放音乐，是否停止播放并退出？", text(question, R.id.message));
        assertFalse(main.isFinishing());
        // The cancel id carries the stop-and-leave choice. After it the activity finishes, the hub
        // reports nothing playing and the service's player is null.
        question.findViewById(R.id.cancel).performClick();
        run();
        assertTrue(main.isFinishing());
        assertFalse(PlaybackHub.getInstance().isPlaying());
        assertEquals(null, MusicServiceTest.service.player);
    }

    @Test
    public void aClosedMainScreenNoLongerFollowsPlayback() {
        MusicServiceTest.start(2);
        AppConfig.getInstance().putBoolean("FriendlyTip", false);
        // The activity is taken through pause, stop and destroy before the hub announces playback.
        // Its rotateAnimator stays null, so the destroyed screen no longer starts the spin.
        MainActivity gone = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        PlaybackHub.getInstance().notifyPlaying();
        assertEquals(null, gone.rotateAnimator);
    }
}
