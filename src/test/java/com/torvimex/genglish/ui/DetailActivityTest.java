/*
 * Follows an article from the list into DetailActivity and through read-aloud mode. servePage
 * posts the HTML to StubServer, and the returned address becomes the article's url, so the
 * activity fetches the page over HTTP. After the switch to read-aloud mode the test checks how the
 * page text was split into runs and which runs reach the speech engine. It also checks replay from
 * a tapped run, the voice picker and the way back to browsing. Last, it checks that a sentence row
 * still speaks after the page is destroyed. The TextToSpeech object is read by reflection from
 * SpeechManager's synthesizer field to see what was spoken.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.FrameworkTabHost;
import com.torvimex.genglish.R;
import com.torvimex.genglish.dialog.FreshSingletons;
import com.torvimex.genglish.dialog.VoicePickerDialog;
import com.torvimex.genglish.helper.SpeechManager;
import com.torvimex.genglish.view.SpeekTextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** An article row opens DetailActivity; read-aloud mode fetches the page, splits it into runs and speaks them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DetailActivityTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
    }

    /** Puts the page into the stand-in server; returns its address. */
    private static String servePage(String html) throws Exception {
        // StubServer.start gives the base address that both the put request and the returned page
        // address are built on.
        String base = StubServer.start();
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/app/put.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The JSON body names the store, the appId key and the HTML; page.php reads the page
            // back by that same appId.
            out.write(new org.json.JSONObject().put("dbname", "web_english").put("appId", "detail1")
                    .put("html", html).toString().getBytes("UTF-8"));
        }
        // A 200 means the page is stored before the article ever refers to it.
        assertEquals(200, c.getResponseCode());
        return base + "/app/page.php?appId=detail1";
    }

    @Test
    public void readAloudModeSpeaksTheEnglishRunsOfThePage() throws Exception {
        AVObject article = new AVObject("Article");
        article.put("title", "Practice");
        article.put("content", "An article");
        // A mixed English and Chinese span plus a span nested inside a section, so text under
        // nested elements is covered too.
        article.put("url", servePage("<html><body><div id=\"js_content\">"
                + "<p><span>Practice makes perfect！熟能生巧。</span></p>"
                + "<section><p><span>Time flies.</span></p></section></div></body></html>"));
        article.saveInBackground();
        // This sentence is only used at the end, to prove a sentence row can still speak once the
        // article page is gone.
        AVObject sentence = TabListsTest.save("Sentence", 1, "content", "Well begun is half done.").get(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.bottombar)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.list);
        // The click goes to the title view inside the row, not to the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<DetailActivity> page = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity detail = page.get();
        // Browsing mode shows the bottom bar with the read-aloud controls.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_bottom).getVisibility());

        TextView play = detail.findViewById(R.id.detail_play);
        play.performClick();
        // The page is fetched off the main thread. Polling up to 200 times every 20 ms, about 4
        // seconds, waits until the button shows the label for leaving read-aloud mode.
        for (int i = 0; i < 200 && !play.getText().toString().equals("返回浏览模式"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_sv).getVisibility());
        // a full-width ！ stays in the English run; only the English runs can be spoken
        assertEquals(Arrays.asList("Practice makes perfect！", "熟能生巧。", "Time flies."), detail.sentences);
        // Only the English runs are kept for speech; the Chinese run is shown but left out.
        assertEquals(Arrays.asList("Practice makes perfect！", "Time flies."), detail.audioTexts);
        LinearLayout runs = detail.findViewById(R.id.detail_sv_content);
        // Only the English run gets a SpeekTextView; the Chinese run at index 1 is some other
        // view.
        assertTrue(runs.getChildAt(0) instanceof SpeekTextView && !(runs.getChildAt(1) instanceof SpeekTextView));

        TextView speak = detail.findViewById(R.id.speek);
        speak.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The engine sits two private fields deep: SpeechManager's synthesizer, then that object's
        // tts.
        TextToSpeech tts = ReflectionHelpers.getField(ReflectionHelpers.getField(SpeechManager.getInstance(), "synthesizer"), "tts");
        // The spoken list is copied so later speech does not change what is compared.
        List<String> spoken = new ArrayList<>(shadowOf(tts).getSpokenTextList());
        assertEquals(Arrays.asList("Practice makes perfect！", "Time flies."), spoken);
        assertEquals("朗读", speak.getText().toString()); // all read: back to the start

        runs.getChildAt(0).performClick(); // a tap on a run reads on from there
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开始播放选定位置", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Reading from run 0 goes through to the end, so the last text spoken is the final English
        // run.
        assertEquals("Time flies.", shadowOf(tts).getLastSpokenText());
        assertEquals("朗读", speak.getText().toString());

        detail.findViewById(R.id.set).performClick();
        // The set button must open the voice picker as a dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VoicePickerDialog);
        play.performClick(); // back to the page: the panel slides out
        // A second of main-looper time lets the slide-out finish before the panel's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("进入朗读模式", play.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_sv).getVisibility());

        page.pause().stop().destroy(); // leaving the page stops its speech; a sentence row still reads aloud after
        ((FragmentTabHost) main.findViewById(R.id.bottombar)).setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sentences = main.findViewById(R.id.list);
        ((com.torvimex.genglish.adapter.SentenceRecyclerViewAdapter.ViewHolder) sentences.findViewHolderForAdapterPosition(0)).speakView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after the page is destroyed, so the check covers whichever engine
        // SpeechManager holds at that point.
        TextToSpeech now = ReflectionHelpers.getField(ReflectionHelpers.getField(SpeechManager.getInstance(), "synthesizer"), "tts");
        assertEquals(sentence.getString("content"), shadowOf(now).getLastSpokenText());
    }
}
