/*
 * Drives the comment screen from end to end. Cloud rows are saved through TabListsTest.save, and
 * the main activity's item action 2 yields the intent that builds CommentActivity. The test checks
 * the first page of ten comments and loads the rest by scrolling. It then walks the reply flow
 * from the empty-input toast to a posted reply at the top of the list. Each main-looper idle lets
 * queued callbacks deliver their results before the next assertion, and the FreshSingletons rule
 * wraps the whole test.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.FrameworkTabHost;
import com.torvimex.genglish.R;
import com.torvimex.genglish.dialog.FreshSingletons;
import com.torvimex.genglish.adapter.ItemActions;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A row's comment action opens CommentActivity: the item's thread in pages of 10, and a reply posted to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CommentActivityTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    @Before
    public void startApp() {
        // Called before any activity is built, so every activity in this test starts with SoLoader
        // already in test mode.
        com.facebook.soloader.SoLoader.setInTestMode();
    }

    @Test
    public void theThreadPagesAndAReplyIsPosted() throws Exception {
        AVObject sentence = TabListsTest.save("Sentence", 1).get(0);
        AVObject other = TabListsTest.save("Sentence", 1).get(0);
        // This comment belongs to a different sentence and must never appear, so the thread is
        // shown to be filtered by englishId.
        TabListsTest.save("Comment", 1, "englishId", other.getObjectId(), "userName", "Bo", "userImage", "");
        // Twelve comments make one full page of 10 plus 2 left for the second page.
        List<AVObject> comments = TabListsTest.save("Comment", 12, "englishId", sentence.getObjectId(),
                "userName", "Ann", "userImage", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item action 2 on the sentence row is expected to start the comment screen; the started
        // intent is only recorded, and it is launched by hand on the next lines.
        ItemActions.performAction(main, 2, sentence, null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // Lets the thread query's callback fill the list before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(TabListsTest.contents(comments, 0, 10), TabListsTest.contents(list));
        // Scrolling far past the end reaches the last row, which must request the next page; after
        // idling, all 12 comments (0 to 12) are listed.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TabListsTest.contents(comments, 0, 12), TabListsTest.contents(list));

        // With the box still empty, send posts nothing and only shows the prompt toast.
        activity.findViewById(R.id.comment_send).performClick();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        // Row 11 is off screen after the scroll back; bringing it into view gives it a view holder
        // to click.
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(11).itemView.performClick(); // reply to the oldest
        EditText edit = activity.findViewById(R.id.comment_edit);
        // Tapping a comment fills the box with a reply prefix that names that comment's author.
        assertEquals("回复 @Ann：", edit.getText().toString());
        edit.append("Me too");
        // Lets the clock move on before the reply is created.
        Thread.sleep(2);
        activity.findViewById(R.id.comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("评论上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", edit.getText().toString());
        // The new reply is item 0, at the top of the thread.
        AVObject reply = ((com.torvimex.genglish.adapter.BaseRecyclerViewAdapter<?>) list.getAdapter()).getItem(0);
        assertEquals("Me too", reply.getString("content"));
        // Index 11 is the oldest seeded comment, the one tapped above, so the reply must point at
        // its objectId.
        assertEquals(comments.get(11).getObjectId(), reply.getString("toCommentId"));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reply_content).getVisibility());
        // After posting, the count is one page of 10 again, not the 12 loaded earlier plus the
        // reply.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
