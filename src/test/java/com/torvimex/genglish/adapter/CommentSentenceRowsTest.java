/*
 * Binds a CommentSentenceRecyclerViewAdapter holding one sentence and one comment, taps its rows,
 * and checks both the numbers shown and the actions the adapter hands back. Position 0 is the
 * sentence row and later positions are comments, so one comment gives two items. The callback
 * records each requested action as "code class tag" in asked, in tap order.
 */
package com.torvimex.genglish.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.dialog.FreshSingletons;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/** The discussion list: the sentence on top, its comments below. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CommentSentenceRowsTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    @Test
    public void praiseCountsOnceAndRowsAskForTheirActions() {
        com.facebook.soloader.SoLoader.setInTestMode();
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        AVObject sentence = new AVObject("Sentence");
        sentence.put("content", "Knowledge is power.");
        sentence.put("praise", 4);
        sentence.saveInBackground();
        AVObject comment = new AVObject("Comment");
        comment.put("userName", "reader");
        comment.put("praiseCount", 0);
        comment.put("userImage", "http://img.example/u.png");
        comment.put("voice", "http://voice.example/c.amr");
        comment.put("voiceLength", "15\"");
        comment.saveInBackground();
        List<AVObject> comments = new ArrayList<>();
        comments.add(comment);
        final List<String> asked = new ArrayList<>();
        CommentSentenceRecyclerViewAdapter adapter = new CommentSentenceRecyclerViewAdapter(comments,
                (action, item, tag) -> asked.add(action + " " + item.getClassName() + " " + tag));
        adapter.sentence = sentence;
        assertEquals(2, adapter.getItemCount());

        CommentSentenceRecyclerViewAdapter.ViewHolder top = (CommentSentenceRecyclerViewAdapter.ViewHolder) adapter.onCreateViewHolder(parent, 0);
        // Binding again after the two taps re-reads the count: 4 plus one like gives 5, so the
        // second tap on the same row adds nothing.
        adapter.onBindViewHolder(top, 0);
        top.rootView.findViewById(com.torvimex.genglish.R.id.item_like).performClick();
        top.rootView.findViewById(com.torvimex.genglish.R.id.item_like).performClick();
        adapter.onBindViewHolder(top, 0);
        assertEquals("5", top.likeText.getText().toString());
        top.tabRight.performClick();

        CommentSentenceRecyclerViewAdapter.ViewHolder row = (CommentSentenceRecyclerViewAdapter.ViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 1);
        // The stored length 15" is shown with a single quote, as 15'.
        assertEquals("15'", row.voiceLengthText.getText().toString());
        row.contentVoice.performClick();
        // The two requests come in tap order: first the sentence row's right tab with no tag, then
        // the comment's voice with tag 1.
        assertEquals("[21 Sentence null, 22 Comment 1]", asked.toString());
    }
}
