/*
 * Checks that the home-screen widget follows playback. A song is made current through
 * CurrentSongManager and PlaybackHub reports it playing. The widget provider then receives a
 * broadcast and redraws the title, like count and play-button label. Its next button starts
 * MusicService with an int "msg" extra.
 */
package com.torvimex.genglish.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.model.CurrentSongManager;
import com.torvimex.genglish.ui.MusicService;
import com.torvimex.genglish.dialog.FreshSingletons;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EnglishAppWidgetTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();


    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSongThatStartsPlaying() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Registers a widget instance backed by EnglishAppWidget, and the returned id fetches its
        // rendered view later.
        int id = widgets.createWidget(EnglishAppWidget.class, R.layout.english_app_widget);

        AVObject song = new AVObject("Music");
        song.put("title", "Moon River");
        song.put("source", "http://music.example/moon.mp3");
        song.put("bmiddle_pic", "http://music.example/moon.jpg");
        // Level 3 shows up below as the count in "已有3人喜欢" ("3 people already like it").
        song.put("level", 3);
        song.saveInBackground();
        CurrentSongManager.getInstance().playSong(song);
        // what MusicService reports once the player starts
        PlaybackHub.getInstance().notifyPlaying();
        // Idling runs the update broadcast and the widget redraw that were posted to the main
        // looper, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent must be addressed to the widget provider.
        assertEquals(EnglishAppWidget.class.getName(), sent.get(sent.size() - 1).getComponent().getClassName());
        View widget = widgets.getViewFor(id);
        assertEquals("Moon River", text(widget, R.id.title));
        assertEquals("已有3人喜欢", text(widget, R.id.time));
        // The button reads "暂停" (pause) because the song is now playing.
        assertEquals("暂停", text(widget, R.id.music_play));
        // the next button asks MusicService for the next song (its command 11)
        shadowOf(app).clearStartedServices();
        widget.findViewById(R.id.music_pro).performClick();
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), command.getComponent().getClassName());
        assertEquals(11, command.getIntExtra("msg", 0));
    }
}
