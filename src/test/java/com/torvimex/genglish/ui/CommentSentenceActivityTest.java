/*
 * Exercises the sentence discussion screen. Setup saves a sentence and three comments with praise
 * counts 1, 5 and 1. It then starts the screen through CommentSentenceActivity.start from a plain
 * activity and idles until the cloud results arrive. Row 0 of the list is the sentence header with
 * the two sort tabs, and the rows from 1 on are comments, which names() reads back as one
 * space-separated string. One test covers sorting and a typed comment. The other records, sends
 * and plays a voice comment, reaching the activity's recording, recordFile and playbackPlayer
 * fields directly.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.CommentSentenceRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.util.List;

/** The sentence discussion that nothing in the app starts: started as its own start() does. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CommentSentenceActivityTest {
    private CommentSentenceActivity activity;
    private RecyclerView list;
    private AVObject sentence;

    @Before
    public void startApp() throws Exception {
        com.facebook.soloader.SoLoader.setInTestMode();
        // Forces the lazily loaded application to exist before any AVObject is created.
        RuntimeEnvironment.getApplication();
        sentence = new AVObject("Sentence");
        sentence.put("content", "Practice makes perfect.");
        sentence.put("praise", 2);
        // Saved before the comments, so its objectId is available for their englishId.
        sentence.saveInBackground();
        // Saved oldest to newest with praise 1, 5, 1; the order of these calls is what the two
        // sort orders are checked against.
        comment("Ann", 1);
        comment("Bob", 5);
        comment("Cat", 1);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommentSentenceActivity.start(from, sentence);
        Intent intent = shadowOf(from).getNextStartedActivity();
        activity = Robolectric.buildActivity(CommentSentenceActivity.class, intent).setup().get();
        SetFragmentTest.idle();
        list = activity.findViewById(R.id.list);
    }

    private void comment(String name, int praiseCount) throws Exception {
        AVObject c = new AVObject("Comment");
        c.put("englishId", sentence.getObjectId());
        c.put("userName", name);
        c.put("userImage", "");
        c.put("content", name + " says hi");
        c.put("praiseCount", praiseCount);
        c.saveInBackground();
        SetFragmentTest.idle();
        // Lets the clock move on between saves, so the three comments do not share a creation time
        // and the newest-first order is fixed.
        Thread.sleep(2);
    }

    private CommentSentenceRecyclerViewAdapter.ViewHolder row(int position) {
        // The list has no window to size it, so it is measured and laid out by hand; a 4000-pixel
        // height fits every row, so findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return (CommentSentenceRecyclerViewAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        // Starts at 1 to skip the header row at position 0.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) names.append(row(i).titleText.getText()).append(' ');
        return names.toString().trim();
    }

    @Test
    public void commentsByPraiseOrNewestAndATextComment() {
        assertEquals("Practice makes perfect.", ((TextView) row(0).topItem.findViewById(R.id.contentTop)).getText().toString());
        // By praise, the comment with 5 comes first, then the two with 1 with the newer one first,
        // which is the reverse of their save order.
        assertEquals("Bob Cat Ann", names());
        // The right tab switches to newest first, which is the reverse save order.
        row(0).tabRight.performClick();
        SetFragmentTest.idle();
        assertEquals("Cat Bob Ann", names());

        activity.findViewById(R.id.comment_send).performClick();
        assertEquals(3, SetFragmentTest.find("Comment").size()); // nothing typed, nothing sent
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("Well said.");
        activity.findViewById(R.id.comment_send).performClick();
        SetFragmentTest.idle();
        // The typed comment lands first under newest-first order, ahead of the three seeded names.
        assertEquals("读者 Cat Bob Ann", names());
        assertEquals("Well said.", row(1).contentText.getText().toString());
    }

    @Test
    public void aVoiceCommentIsRecordedSentAndPlayed() throws Exception {
        // The voice icon swaps the text box for the hold-to-talk button checked next.
        activity.findViewById(R.id.iconvoice).performClick();
        View voice = activity.findViewById(R.id.comment_voice);
        assertEquals(View.VISIBLE, voice.getVisibility());
        long now = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The down touch alone must start recording.
        assertTrue(activity.recording);
        // the recorder's shadow writes no sound: put some bytes where it records
        FileOutputStream out = new FileOutputStream(activity.recordFile);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // Release after 2000 ms of event time ends recording, and a comment carrying a voice field
        // is sent.
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 0, 0, 0));
        SetFragmentTest.idle();
        List<AVObject> comments = SetFragmentTest.find("Comment");
        // The voice comment is taken as the last result of find.
        AVObject sent = comments.get(comments.size() - 1);
        assertTrue(sent.getString("voice").length() > 0);

        // The voice comment is the last adapter row, after the header and the three seeded
        // comments.
        int last = list.getAdapter().getItemCount() - 1;
        CommentSentenceRecyclerViewAdapter.ViewHolder voiceRow = row(last);
        assertEquals(View.VISIBLE, voiceRow.contentVoice.getVisibility());
        // ShadowMediaPlayer only plays a source that has media info registered; here the duration
        // is 1000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sent.getString("voice")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        voiceRow.contentVoice.performClick();
        assertTrue(activity.playbackPlayer.isPlaying());
        // selectedPosition counts comments without the header row. With a header and 4 comments,
        // last is 4 and the selected comment is 3.
        assertEquals(last - 1, ((CommentSentenceRecyclerViewAdapter) list.getAdapter()).selectedPosition);
    }
}
