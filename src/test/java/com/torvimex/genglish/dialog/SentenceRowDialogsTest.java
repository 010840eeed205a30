/*
 * Opens the dialogs behind a sentence row's comment action (code 9) and read-aloud action (code 8)
 * through ItemActions.performAction on a started MainActivity, then takes the newest dialog from
 * ShadowDialog. The comment test then reads the cloud data back to check that a Comment record was
 * saved and that the sentence's comment counter went up by one. The voice test checks which voice
 * name SpeechManager holds after a pick, a cancel and a confirm.
 */
package com.torvimex.genglish.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.torvimex.genglish.FrameworkTabHost;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.helper.SpeechManager;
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

import java.util.List;

/** The dialogs that a sentence row's comment and read-aloud buttons open (codes 9 and 8). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SentenceRowDialogsTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    private MainActivity activity;

    @Before
    public void setUp() {
        com.facebook.soloader.SoLoader.setInTestMode();
        // MainActivity builds only with the FrameworkTabHost shadows listed in the class's Config
        // annotation.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Returns whatever dialog the action showed last; the null last argument is passed through
    // unchanged.
    private Dialog open(int code, AVObject item) {
        ItemActions.performAction(activity, code, item, null);
        return ShadowDialog.getLatestDialog();
    }

    // Runs an equality query and returns its result on the calling thread.
    private static List<AVObject> find(String className, String key, Object value) {
        // An anonymous callback cannot assign a local variable, so the result is passed out
        // through a one-element array.
        final Object[] found = new Object[1];
        new AVQuery<AVObject>(className).whereEqualTo(key, value).findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found[0] = list;
            }
        });
        // Draining the looper runs the callback; if it never fires, the method returns null.
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked") List<AVObject> list = (List<AVObject>) found[0];
        return list;
    }

    @Test
    public void commentIsPostedAndCounted() {
        AVObject sentence = new AVObject("Sentence");
        sentence.put("content", "Time is money.");
        sentence.put("title", "Time");
        sentence.saveInBackground();
        Dialog dialog = open(9, sentence);
        // Pressing confirm with the comment field still empty must leave the dialog open.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(true, dialog.isShowing()); // an empty comment is refused
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("So true");
        dialog.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment is linked to the sentence by storing the sentence's objectId under
        // englishId.
        List<AVObject> comments = find("Comment", "englishId", sentence.getObjectId());
        assertEquals("So true", comments.get(0).getString("content"));
        // A one-element array again carries the value out of the callback.
        final int[] count = new int[1];
        new AVQuery<AVObject>("Sentence").getInBackground(sentence.getObjectId(), new GetCallback<AVObject>() {
            @Override
            public void done(AVObject saved, AVException e) {
                count[0] = saved.getInt("comment");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Posting one comment raises the sentence's comment counter from nothing to 1.
        assertEquals(1, count[0]);
    }

    @Test
    public void aPickedVoiceIsKeptAndCancelRestoresTheFormerOne() {
        // Sets catherine as the starting voice, so the cancel further down has a known value to
        // restore.
        SpeechManager.getInstance().setVoiceName("catherine");
        Dialog dialog = open(8, null);
        // Picking an option applies it at once: image2 sets henry even before confirm is pressed.
        dialog.findViewById(R.id.image2).performClick();
        assertEquals("henry", SpeechManager.getInstance().getVoiceName());
        // Cancel puts back the voice that was set when the dialog opened.
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals("catherine", SpeechManager.getInstance().getVoiceName());
        dialog.findViewById(R.id.image3).performClick();
        // After image3 is picked, confirm keeps its voice, vimary.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("vimary", SpeechManager.getInstance().getVoiceName());
    }
}
