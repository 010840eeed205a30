/*
 * Opens the dialog that a sentence row's tap or long press shows, inside a real MainActivity, and
 * checks its bookmark, collect and translate actions. Each open call shows a new dialog for the
 * same saved sentence, so its labels reflect what earlier clicks stored. The translation tests
 * start StubServer and register, through YoudaoRoutes, the reply a word should get, then poll the
 * dialog's text until the result arrives.
 */
package com.torvimex.genglish.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.FrameworkTabHost;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.helper.CollectManager;
import com.torvimex.genglish.model.UserSession;
import com.torvimex.genglish.ui.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.YoudaoRoutes;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LongClickDialogTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    private MainActivity activity;
    private AVObject sentence;

    @Before
    public void setUp() {
        com.facebook.soloader.SoLoader.setInTestMode();
        // MainActivity relies on the FrameworkTabHost shadows listed in @Config.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sentence = new AVObject("Sentence");
        sentence.put("content", "Practice makes perfect.");
        sentence.saveInBackground();
    }

    /** Code 0 is what a sentence row's tap or long press sends. */
    private Dialog open(String text) {
        // text is the word to translate; it is null when only bookmark or collect is tested.
        ItemActions.performAction(activity, 0, sentence, text);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bookmarkAndCollectToggle() {
        // Marking adds the sentence to the stored Sentence_mark list; after reopening, the label
        // offers removal, and a second click empties the list again.
        open(null).findViewById(R.id.mark).performClick();
        assertEquals(sentence.getObjectId(), UserSession.loadList("Sentence_mark").get(0).getObjectId());
        TextView mark = open(null).findViewById(R.id.mark);
        assertEquals("移出书签", mark.getText().toString());
        mark.performClick();
        assertEquals(0, UserSession.loadList("Sentence_mark").size());

        open(null).findViewById(R.id.collect).performClick();
        assertTrue(CollectManager.getInstance().isFileCollected(sentence));
        TextView collect = open(null).findViewById(R.id.collect);
        assertEquals("移出收藏", collect.getText().toString());
    }

    @Test
    public void translatesTheTextThroughYoudao() throws Exception {
        StubServer.start();
        // The stored reply for "perfect" holds a translation, a basic entry with a phonetic and
        // explanations, and one web entry.
        YoudaoRoutes.put("perfect", "{\"errorCode\":0,\"translation\":[\"完美的\"],"
                + "\"basic\":{\"us-phonetic\":\"'pɝfɪkt\",\"explains\":[\"adj. 完美的\"]},"
                + "\"web\":[{\"key\":\"perfect\",\"value\":[\"完美\",\"完善\"]}]}");
        TextView trans = open("perfect").findViewById(R.id.trans);
        trans.performClick();
        // Until the reply arrives, the text shows the lookup-in-progress message.
        assertEquals("查找翻译中...", trans.getText().toString());
        // Waits while the text still starts with that message, up to 100 × 50 ms = 5 s, idling the
        // main looper each time so the posted result gets applied.
        for (int i = 0; i < 100 && trans.getText().toString().startsWith("查找"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The sections come in order: the translation array as given, the basic dictionary's
        // phonetic and explanation, then the web key with its values joined by commas, including a
        // trailing comma.
        assertEquals("[\"完美的\"]\n[基本词典]\n'pɝfɪkt\nadj. 完美的\n\n[网络释义]\nperfect\n完美,完善,",
                trans.getText().toString());
    }

    @Test
    public void aReplyWithoutBasicShowsTheFailure() throws Exception {
        StubServer.start();
        YoudaoRoutes.put("sloth", "{\"errorCode\":0,\"translation\":[\"树懒\"],\"web\":[]}");
        TextView trans = open("sloth").findViewById(R.id.trans);
        trans.performClick();
        for (int i = 0; i < 100 && trans.getText().toString().startsWith("查找"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without a basic section the reply counts as failed, even with errorCode 0 and a
        // translation present.
        assertEquals("翻译失败", trans.getText().toString());
    }
}
