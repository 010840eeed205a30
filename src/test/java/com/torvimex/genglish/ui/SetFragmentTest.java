/*
 * Opens the fourth tab of MainActivity and checks its rows. These cover the user name and image
 * cache size, the three-state music button setting, cache clearing, and the screens opened for a
 * logged-in user. A further test covers the profile dialog, with avatar pick and crop, for a user
 * who is not logged in. Activity results are fed back with receiveResult. idle runs half a second
 * of main looper time so cloud and view callbacks land before each check, and find uses it to read
 * saved objects back.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.R;
import com.torvimex.genglish.dialog.ProfileDialog;
import com.torvimex.genglish.model.AppConfig;
import com.torvimex.genglish.model.UserInfo;
import com.torvimex.genglish.model.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The 设置 tab of MainActivity and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {com.torvimex.genglish.FrameworkTabHost.class, com.torvimex.genglish.FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SetFragmentTest {
    private MainActivity main;

    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
        RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs everything posted within the next 500 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private View openSetTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        // The latest dialog after setup, if any, is dismissed, so later getLatestDialog calls
        // return the dialog a row opens.
        if (tip != null) tip.dismiss();
        ((FragmentTabHost) main.findViewById(R.id.bottombar)).setCurrentTab(3);
        idle();
        // The root view holds the tab's rows, so callers find them through it.
        return main.findViewById(R.id.set_music).getRootView();
    }

    private String next() {
        Intent i = shadowOf(main).getNextStartedActivity();
        // Null when no activity was started; each call consumes one started intent.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void tabShowsTheUserCyclesTheMusicButtonAndOpensItsRows() throws Exception {
        UserInfo user = new UserInfo();
        user.userName = "Lily";
        UserSession.saveUser(user);
        // Puts 1536 bytes in the main disk cache; 1536 / 1024 is shown as 1.50KB.
        com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainFileCache().insert(
                new com.facebook.cache.common.SimpleCacheKey("picture"), out -> out.write(new byte[1536]));
        View tab = openSetTab();
        assertEquals("Lily", ((TextView) tab.findViewById(R.id.set_name)).getText().toString());
        TextView cacheSize = tab.findViewById(R.id.set_cachesize);
        assertEquals("1.50KB", cacheSize.getText().toString());

        TextView status = tab.findViewById(R.id.set_music_status);
        View musicButton = main.findViewById(R.id.music_exit);
        assertEquals("显示在右下角", status.getText().toString());
        // Three taps cycle from right to left, to hidden and back to right; the left state stores
        // -1 under musicImageShowMode, and hidden sets the music button GONE.
        tab.findViewById(R.id.set_music).performClick();
        assertEquals("显示在左下角", status.getText().toString());
        assertEquals(-1, AppConfig.getInstance().getInt("musicImageShowMode", 1));
        tab.findViewById(R.id.set_music).performClick();
        assertEquals("隐藏", status.getText().toString());
        assertEquals(View.GONE, musicButton.getVisibility());
        tab.findViewById(R.id.set_music).performClick();
        assertEquals("显示在右下角", status.getText().toString());
        assertEquals(View.VISIBLE, musicButton.getVisibility());

        tab.findViewById(R.id.set_clearcache).performClick();
        assertEquals("清除完毕", ShadowToast.getTextOfLatestToast());
        // The size label is emptied at once, before the disk entry is gone.
        assertEquals("", cacheSize.getText().toString());
        com.facebook.cache.disk.FileCache cache = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainFileCache();
        com.facebook.cache.common.CacheKey picture = new com.facebook.cache.common.SimpleCacheKey("picture");
        // Waits at most 100 × 20 ms, two seconds, for the removal.
        for (int i = 0; i < 100 && cache.hasKey(picture); i++) Thread.sleep(20); // Fresco clears on its own thread
        assertTrue(!cache.hasKey(picture));
        tab.findViewById(R.id.set_mini).performClick(); // WeChat is not installed here: nothing opens

        int[] rows = {R.id.set_info, R.id.set_collect, R.id.set_feedback, R.id.set_response, R.id.set_aboutus};
        Class<?>[] screens = {UserCommentActivity.class, UserCollectActivity.class, FeedbackActivity.class,
                ResponseActivity.class, AboutActivity.class};
        // With a login id the rows open their screens; without one, as in the next test, set_info
        // opens the profile dialog instead.
        user.userLoginId = "lily";
        UserSession.saveUser(user);
        // rows and screens are paired by index, and next consumes each started intent, so every
        // row's own intent is the one read.
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next());
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup(); // each page opens
        }
    }

    /** Not logged in, 我的评论 opens the profile dialog; a picked and cropped avatar is uploaded and saved. */
    @Test
    public void profileDialogTakesANameAndAPickedAvatar() throws Exception {
        View tab = openSetTab();
        tab.findViewById(R.id.set_info).performClick();
        ProfileDialog dialog = (ProfileDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.image).performClick();
        // The avatar click starts a picker for a result, not a plain activity.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.GET_CONTENT", pick.getAction());
        // the picker hands back a picture's address: MainActivity asks for a crop (1207) into its file
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Writes an 80 × 80 PNG into the file the crop's output extra points to, where the cropped
        // picture is read from.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(((android.net.Uri) crop.getParcelableExtra("output")).getPath())) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        main.onPause();
        main.onResume(); // back from the picker, the tab's onResume hands the bitmap to the dialog
        idle();

        ((TextView) dialog.findViewById(R.id.username)).setText("Tom");
        // Confirming saves one UserMessage with the name and an uploaded image reference, and it
        // updates the session and the tab's name.
        dialog.findViewById(R.id.confirm).performClick();
        idle();
        List<AVObject> saved = find("UserMessage");
        assertEquals(1, saved.size());
        assertEquals("Tom", saved.get(0).getString("userName"));
        assertTrue(saved.get(0).getString("userImage").length() > 0);
        assertEquals("Tom", UserSession.getUser().userName);
        assertEquals("Tom", ((TextView) tab.findViewById(R.id.set_name)).getText().toString());
    }

    static List<AVObject> find(String className) {
        // An Object holder lets the anonymous callback pass the list out, which is why the cast
        // below is unchecked.
        final Object[] found = new Object[1];
        new AVQuery<AVObject>(className).findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found[0] = list;
            }
        });
        idle();
        // Fails the test when the query callback did not run within the idle.
        assertNotNull(found[0]);
        @SuppressWarnings("unchecked") List<AVObject> list = (List<AVObject>) found[0];
        return list;
    }
}
