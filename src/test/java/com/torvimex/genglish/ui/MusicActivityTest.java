/*
 * Tests the music player screen together with the service that MusicServiceTest starts with three
 * seeded songs. Before each test the player is opened from the main screen's floating button. The
 * intent is kept in opening so the screen can be rebuilt later. After each test the activity is
 * destroyed and the service stopped. run, imported from MusicServiceTest, is called after each
 * action so queued work finishes before assertions. One test covers the song display, play and
 * pause, seeking, next and previous, collecting and the detail link. The other covers the four
 * play-mode buttons and the song-list dialogs they open.
 */
package com.torvimex.genglish.ui;

import static com.torvimex.genglish.ui.MusicServiceTest.current;
import static com.torvimex.genglish.ui.MusicServiceTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.dialog.FreshSingletons;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.BaseRecyclerViewAdapter;
import com.torvimex.genglish.helper.CollectManager;
import com.torvimex.genglish.model.CurrentSongManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {com.torvimex.genglish.FrameworkTabHost.class, com.torvimex.genglish.FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MusicActivityTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();
    // The songs seeded by MusicServiceTest.start; songs.get(0) is the song playing after setup.
    private List<AVObject> songs;
    private MusicActivity player;
    private ActivityController<MusicActivity> controller;
    // Kept so the player can be rebuilt with the same intent while the service is still playing.
    private Intent opening;

    /** The floating music button of the main screen opens the player, which starts the newest songs. */
    @Before
    public void openFromTheMainButton() {
        songs = MusicServiceTest.start(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.music_exit).performClick();
        opening = shadowOf(main).getNextStartedActivity();
        // The floating button must target MusicActivity; the intent is then launched by hand.
        assertEquals(MusicActivity.class.getName(), opening.getComponent().getClassName());
        controller = Robolectric.buildActivity(MusicActivity.class, opening).setup();
        player = controller.get();
        // Lets the service start playback before any test reads the screen.
        run();
    }

    @After
    public void close() {
        controller.destroy();
        MusicServiceTest.stop();
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private int image(int id) {
        // The shadow reports which resource the drawable was created from, so icons are compared
        // by resource id.
        return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int level(AVObject song) {
        // A one-element array lets the anonymous callback store a value that the method can
        // return.
        final int[] level = new int[1];
        new AVQuery<AVObject>("Music").whereEqualTo("title", song.getString("title")).findInBackground(new FindCallback<AVObject>() {
            public void done(List<AVObject> list, AVException e) {
                // Assumes the title query finds at least one Music row.
                level[0] = list.get(0).getInt("level");
            }
        });
        // The callback only fires once queued work runs, so level[0] is read after run.
        run();
        return level[0];
    }

    @Test
    public void playsTheSongsWithCoverTitleTimesAndControls() throws InterruptedException {
        // the ten newest songs fill the playlist and the last of them plays
        assertEquals("song 1", text(R.id.description));
        // Song 1 is 60 seconds long: the end label reads 01:00, and the seek bar's maximum is 60,
        // in seconds.
        assertEquals("01:00", text(R.id.time_end));
        assertEquals(60, ((SeekBar) player.findViewById(R.id.time_seekbar)).getMax());
        // The pause icon is shown while a song plays, and the play icon while it is paused.
        assertEquals(R.mipmap.mv_pause_button, image(R.id.play));
        assertTrue(MusicServiceTest.service.player.isPlaying());

        player.findViewById(R.id.play).performClick();
        run();
        assertEquals(R.mipmap.mv_play_button, image(R.id.play));
        player.findViewById(R.id.play).performClick();
        run();
        assertEquals(R.mipmap.mv_pause_button, image(R.id.play));

        // dragging the seek bar moves the song; the progress timer shows the place
        SeekBar bar = player.findViewById(R.id.time_seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The listener is called by hand in the order a real drag gives: start, move to 30, stop.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(30);
        drag.onStopTrackingTouch(bar);
        run();
        // The bar counts seconds and the player milliseconds, so 30 on the bar becomes 30000.
        assertEquals(30000, MusicServiceTest.service.player.getCurrentPosition());
        // Polls up to 100 times, about 5 seconds in all, for the start label to reach 00:30.
        for (int i = 0; i < 100 && !"00:30".equals(text(R.id.time_start)); i++) {
            Thread.sleep(50); // the timer ticks on its own thread every second
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("00:30", text(R.id.time_start));

        // Next moves from song 1 to song 3, whose 180 seconds show as 03:00; previous then returns
        // to song 1.
        player.findViewById(R.id.playpro).performClick();
        run();
        assertEquals("song 3", text(R.id.description));
        assertEquals("03:00", text(R.id.time_end));
        player.findViewById(R.id.playpre).performClick();
        run();
        assertEquals("song 1", text(R.id.description));

        // collecting marks the song and raises its level in the cloud
        player.findViewById(R.id.music_collect).performClick();
        assertEquals(R.mipmap.videodetail_collect_sel, image(R.id.music_collect));
        assertTrue(CollectManager.getInstance().isMusicCollected(songs.get(0)));
        // After one collect, the song's level read back from the cloud is 2.
        assertEquals(2, level(songs.get(0)));
        // A second tap on collect takes the mark off again and restores the plain icon.
        player.findViewById(R.id.music_collect).performClick();
        assertEquals(R.mipmap.videodetail_collect, image(R.id.music_collect));

        // the title opens the song's detail page
        player.findViewById(R.id.description).performClick();
        Intent detail = shadowOf(player).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The song object itself travels in the url extra as a Parcelable.
        assertEquals("song 1", ((AVObject) detail.getParcelableExtra("url")).getString("title"));

        // opened again while the song plays, the screen shows it
        controller.destroy();
        controller = Robolectric.buildActivity(MusicActivity.class, opening).setup();
        player = controller.get();
        run();
        assertEquals("song 1", text(R.id.description));
        assertEquals("01:00", text(R.id.time_end));
        assertEquals(R.mipmap.mv_pause_button, image(R.id.play));
    }

    private Dialog openedDialog() {
        // The dialog must already be showing; run then lets its list load before rows are counted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        run();
        return dialog;
    }

    private static int rows(Dialog dialog) {
        return ((RecyclerView) dialog.findViewById(R.id.list)).getAdapter().getItemCount();
    }

    /** Taps (or long-presses) a row and gives the title of its song. */
    private String tapRow(Dialog dialog, int row, boolean longPress) {
        RecyclerView list = dialog.findViewById(R.id.list);
        // Dialog lists get no layout pass of their own, so they are measured and laid out by hand.
        // getChildAt(row) relies on the list's first row being child 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        if (longPress) list.getChildAt(row).performLongClick();
        else list.getChildAt(row).performClick();
        run();
        // The title comes from the adapter item at the same index as the tapped child.
        return ((BaseRecyclerViewAdapter) list.getAdapter()).getItem(row).getString("title");
    }

    @Test
    public void playModeButtonsAndTheirSongLists() {
        CurrentSongManager songs = CurrentSongManager.getInstance();
        // favourites: empty at first, then listed; a long press plays them
        player.findViewById(R.id.like).performClick();
        // With nothing collected, the button shows a toast instead of a dialog.
        assertEquals("藏单为空，点击右上角收藏", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.music_collect).performClick();
        player.findViewById(R.id.like).performClick();
        // Collecting the current song first gives the favourites dialog exactly one row.
        Dialog favorites = openedDialog();
        assertEquals(1, rows(favorites));
        favorites.dismiss();
        player.findViewById(R.id.like).performLongClick();
        // playMode is checked right after the long press, before any queued work runs.
        assertEquals(4, songs.playMode);
        run();
        assertEquals("我的收藏", ShadowToast.getTextOfLatestToast());

        // shuffle, then the hot songs by level; a tap plays one
        player.findViewById(R.id.randomplay).performLongClick();
        assertEquals(1, songs.playMode);
        player.findViewById(R.id.randomplay).performLongClick();
        Dialog hot = openedDialog();
        // Tapping row 1 of the hot list must make that song current and show its title.
        String tapped = tapRow(hot, 1, false);
        assertEquals(tapped, current());
        assertEquals(tapped, text(R.id.description));
        hot.dismiss();

        // loop, then the music hall by update time, cached for the next opening; a long press plays in loop
        player.findViewById(R.id.musicfamily).performLongClick();
        assertEquals(2, songs.playMode);
        player.findViewById(R.id.musicfamily).performClick();
        Dialog hall = openedDialog();
        assertEquals(3, rows(hall));
        // Song 4 is saved after the hall first loaded: the second opening still shows 3 rows, not
        // 4.
        MusicServiceTest.song("song 4", 4, 1000);
        run();
        hall.dismiss();
        // Set to null before the second opening, so the hall that opens next is not the dismissed
        // dialog object.
        player.playlistPopup = null;
        player.findViewById(R.id.musicfamily).performClick();
        hall = openedDialog();
        assertEquals(3, rows(hall));
        // A long press on row 2 of the hall must also make its song current.
        tapped = tapRow(hall, 2, true);
        assertEquals(tapped, current());
        hall.dismiss();

        // the playlist behind the right button; a tap plays
        player.findViewById(R.id.topRight).performClick();
        Dialog playlist = openedDialog();
        assertEquals(3, rows(playlist));
        tapped = tapRow(playlist, 0, false);
        // A tap on row 0 of the playlist must make that song current.
        assertEquals(tapped, current());
    }
}
