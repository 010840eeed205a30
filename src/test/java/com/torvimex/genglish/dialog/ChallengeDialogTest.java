/*
 * Opens a ChallengeDialog for a new Discovery challenge the way a card's button does, answers it,
 * and reads the saved reply back through CloudApi. A level 5 challenge is answered by typing and
 * any other level by recording. open and reply both idle the main looper, because the action and
 * the query deliver their results there. FreshSingletons resets the app's singletons around each
 * test.
 */
package com.torvimex.genglish.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.model.CloudApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChallengeDialogTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    private Activity activity;

    @Before
    public void setUp() {
        com.facebook.soloader.SoLoader.setInTestMode();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Code 10 is what a Discovery card's "我来翻译/我要挑战" button sends. */
    private ChallengeDialog open(int level) {
        AVObject challenge = new AVObject("Discovery");
        challenge.put("content", "Where there is a will, there is a way.");
        challenge.put("level", level);
        challenge.put("type", 5);
        challenge.saveInBackground();
        // The latest dialog shown is cast, so if code 10 showed a different kind of dialog the
        // cast would throw ClassCastException.
        ItemActions.performAction(activity, 10, challenge, null);
        idle();
        return (ChallengeDialog) ShadowDialog.getLatestDialog();
    }

    private static AVObject reply(AVObject challenge) {
        // A one-element array lets the anonymous callback hand its result out; it stays null if
        // the callback has not run by the time idle returns.
        final Object[] found = new Object[1];
        CloudApi.queryDiscoveryReplies(challenge, new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // Takes the first reply; an empty list would throw inside the callback.
                found[0] = list.get(0);
            }
        });
        idle();
        return (AVObject) found[0];
    }

    @Test
    public void levelFiveTakesATypedTranslation() {
        ChallengeDialog dialog = open(5);
        // At level 5 the speech control is hidden, because the answer is typed.
        assertEquals(View.GONE, dialog.findViewById(R.id.challenge_speek).getVisibility());
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("有志者事竟成");
        dialog.findViewById(R.id.confirm).performClick();
        idle();
        assertEquals("有志者事竟成", reply(dialog.challenge).getString("comment"));
    }

    @Test
    public void otherLevelsRecordAndUploadAVoiceAnswer() throws Exception {
        ChallengeDialog dialog = open(1);
        assertEquals(View.GONE, dialog.findViewById(R.id.comment_edit).getVisibility());
        TextView tips = (TextView) dialog.findViewById(R.id.challenge_tips);
        dialog.findViewById(R.id.challenge_record).performClick();
        // The first tap starts recording; the second stops it and switches the tip to the listen
        // prompt.
        assertTrue(dialog.recording);
        dialog.findViewById(R.id.challenge_record).performClick();
        assertEquals("点击试听", tips.getText().toString());
        // the recorder's shadow writes no sound: put some bytes where it recorded
        FileOutputStream out = new FileOutputStream(dialog.recordFile);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // The checks below expect a non-empty fileUrl and a comment that starts with the duration
        // prefix.
        dialog.findViewById(R.id.confirm).performClick();
        idle();
        AVObject reply = reply(dialog.challenge);
        assertTrue(reply.getString("fileUrl").length() > 0);
        assertTrue(reply.getString("comment").startsWith("时长 "));
    }
}
