/*
 * Builds MainActivity over one saved sentence that has a picture and exercises the first row's
 * actions. It covers the like button's praise count and share dialog, the image viewer's save to
 * external storage and its closing tap, and the card screen. praise reads the count back from the
 * cloud. Each step that posts work idles the main looper before toasts, files or counts are
 * checked.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.torvimex.genglish.FrameworkTabHost;
import com.torvimex.genglish.R;
import com.torvimex.genglish.dialog.FreshSingletons;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.adapter.SentenceRecyclerViewAdapter;
import com.torvimex.genglish.dialog.ShareDialog;
import com.torvimex.genglish.helper.FormatUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

/** A sentence row's praise, its image (shown and saved to a file) and its card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SentenceRowActionsTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();
    private MainActivity main;
    private AVObject sentence;
    private SentenceRecyclerViewAdapter.ViewHolder row;

    @Before
    public void startApp() throws Exception {
        com.facebook.soloader.SoLoader.setInTestMode();
        // The picture is a local file path, and this single sentence becomes adapter position 0.
        sentence = TabListsTest.save("Sentence", 1, "content", "The sun is up.",
                "bmiddle_pic", "file:///sdcard/sun.png").get(0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles so the list's load callback fills the RecyclerView before row 0 is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.list);
        row = (SentenceRecyclerViewAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private int praise() {
        // A one-element array lets the anonymous callback hand back the count; it stays 0 if the
        // callback has not run, and a missing object throws inside done.
        final int[] count = new int[1];
        new AVQuery<AVObject>("Sentence").getInBackground(sentence.getObjectId(), new GetCallback<AVObject>() {
            @Override
            public void done(AVObject saved, AVException e) {
                count[0] = saved.getInt("praise");
            }
        });
        // The fetch is asynchronous; idling runs its callback before the count is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return count[0];
    }

    @Test
    public void praiseCountsTheFirstTapOnlyAndTheShareGoesToWeChat() {
        // The first tap raises praise from 0 to 1, shows its toast and opens the share dialog.
        row.likeView.performClick();
        assertEquals(1, praise());
        assertEquals("已加入个人收藏夹", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.webchat).performClick(); // share: up to WeChat's door
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        // A second tap on the same row leaves praise at 1 and shows a different toast.
        row.likeView.performClick();
        assertEquals(1, praise());
        assertEquals("喜欢就要大声说出来", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theImageIsShownAndSavedToAFile() throws Exception {
        row.image.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ImageShowActivity image = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
        // The expected file is named from the hash code of the viewer's imageUrl and sits in a
        // Like folder on external storage.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "Like"), image.imageUrl.hashCode() + ".jpg");
        image.findViewById(R.id.save).performClick();
        // External storage is not mounted at first, so saving is refused with a toast and nothing
        // is written.
        assertEquals("SD卡不存在", ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        image.findViewById(R.id.save).performClick();
        // Fresco's pipeline needs its native code, which this host lacks: the decoded picture is handed
        // to the screen's subscriber as the pipeline would hand it
        new SaveBitmapSubscriber(image).onNewResultImpl(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        // Idling lets the write and its toast finish before the file size is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved.length() > 0);
        assertEquals("保存成功，在sdcard上的Like目录", ShadowToast.getTextOfLatestToast());
        android.view.View view = image.findViewById(R.id.image); // a tap closes the viewer
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a single tap; the following second
        // of idling lets the posted handling finish the activity.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(image.isFinishing());
    }

    @Test
    public void theCardShowsTheSentenceAndToday() {
        // Action 6 with a null tag starts CardActivity for the sentence.
        ItemActions.performAction(main, 6, sentence, null);
        CardActivity card = Robolectric.buildActivity(CardActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("The sun is up.", ((TextView) card.findViewById(R.id.content)).getText().toString().trim());
        assertEquals(FormatUtils.formatDate(new Date()), ((TextView) card.findViewById(R.id.time)).getText().toString());
    }
}
