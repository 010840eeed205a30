/*
 * Checks the comment list of the logged-in user. Thirteen Comment objects are saved, one under
 * another login id, and the session user is set before the screen opens. The screen must show ten
 * rows, newest first, and after a scroll to the end the remaining two of that user.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.UserInfo;
import com.torvimex.genglish.model.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** 我的评论: the logged-in user's comments, ten a page, the next page on scrolling down. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserCommentActivityTest {

    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
        RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsOnlyTheUsersCommentsPaged() throws Exception {
        // Twelve comments belong to "lily" and comment 12 belongs to "someone"; the 2 ms pause
        // gives each comment its own creation time, so the order is fixed.
        for (int i = 0; i < 13; i++) {
            AVObject comment = new AVObject("Comment");
            comment.put("content", "comment " + i);
            comment.put("userImage", "");
            comment.put("userName", "Lily");
            comment.put("userLoginId", i == 12 ? "someone" : "lily");
            comment.saveInBackground();
            SetFragmentTest.idle();
            Thread.sleep(2);
        }
        UserInfo user = new UserInfo();
        user.userLoginId = "lily";
        // The session user is saved before the activity is built, because the screen reads the
        // login id when it loads.
        UserSession.saveUser(user);

        UserCommentActivity activity = Robolectric.buildActivity(UserCommentActivity.class).setup().get();
        SetFragmentTest.idle();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getItemCount());
        // Comment 11 is the newest of lily's comments, so newest comes first.
        assertEquals("comment 11", activity.adapter.getItem(0).getString("content"));
        list.measure(0, 0);
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, 5000);
        SetFragmentTest.idle();
        // 12 = 10 + 2: the second page adds comments 1 and 0, and comment 12 is never listed.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("comment 0", activity.adapter.getItem(11).getString("content"));
    }
}
