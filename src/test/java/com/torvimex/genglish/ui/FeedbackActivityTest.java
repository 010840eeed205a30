/*
 * Tests the send button of the feedback screen. With no text it shows a prompt and saves nothing.
 * With content and a user field filled, it saves one Feedback object with device Android and
 * finishes the activity. The failure path runs without any real save: a FeedbackSaveCallback is
 * built around a FeedbackActionCallback for the activity, and done is called with an AVException.
 * That call must show the failure toast and leave the screen open. SetFragmentTest.idle lets
 * background saves and callbacks finish, and SetFragmentTest.find reads saved objects back by
 * class name.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 意见反馈: an empty text is refused, a text is saved as a Feedback, a failed save keeps the screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedbackActivityTest {
    private FeedbackActivity activity;

    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
        // The lazily loaded application is created before the activity is built.
        RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void sendsTheTextAndRefusesAnEmptyOne() {
        activity.findViewById(R.id.topRight).performClick();
        SetFragmentTest.idle();
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        // Zero saved Feedback rows show that the empty send never reached the cloud.
        assertEquals(0, SetFragmentTest.find("Feedback").size());

        ((EditText) activity.findViewById(R.id.feedback_content)).setText("More sentences, please.");
        ((EditText) activity.findViewById(R.id.feedback_user)).setText("lily@example.com");
        activity.findViewById(R.id.topRight).performClick();
        SetFragmentTest.idle();
        List<AVObject> saved = SetFragmentTest.find("Feedback");
        assertEquals(1, saved.size());
        assertEquals("More sentences, please.", saved.get(0).getString("content"));
        assertEquals("lily@example.com", saved.get(0).getString("userName"));
        // The device field is filled by the screen itself, not typed by the user.
        assertEquals("Android", saved.get(0).getString("device"));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // Finishing the activity is the success path; the failure test below checks the opposite.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSaveKeepsTheScreen() {
        // Calling done with an exception takes the failure branch directly.
        new FeedbackSaveCallback(new FeedbackActionCallback(activity)).done(new AVException(100, "offline"));
        SetFragmentTest.idle();
        assertEquals("反馈失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
