/*
 * Starts the app the way the launcher does and checks the path from SplashActivity to
 * MainActivity, then the back-button exit. The splash test saves two sentences, denies the
 * permission request, taps the splash screen and lets a second pass. It then expects exactly one
 * start of MainActivity, four tabs and both sentences in the first tab's list. The back test
 * checks that two presses within the pause exit, and that a confirmed tip dialog is not shown
 * again.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.torvimex.genglish.FrameworkTabHost.class, com.torvimex.genglish.FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
        RuntimeEnvironment.getApplication(); // the manifest's MyApplication starts here
    }

    @Test
    public void splashLeadsToMainWithFourTabsAndTheSavedSentences() {
        // Both sentences are saved at level 0, and the first tab's list is expected to show
        // exactly these two.
        for (String text : new String[]{"Every cloud has a silver lining.", "Practice makes perfect."}) {
            AVObject sentence = new AVObject("Sentence");
            sentence.put("content", text);
            sentence.put("level", 0);
            sentence.saveInBackground();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Starting with the package's launch intent runs the same path as the launcher icon.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The splash screen asks for a permission during setup; answering it with a denial must
        // still let the app go on.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        splash.findViewById(com.torvimex.genglish.R.id.fullscreen_content).performClick();
        // Running a second of delayed main-looper tasks lets any timed move to the next screen
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the permission answer and the tap both lead on, but MainActivity starts once
        Intent main = null;
        int mains = 0;
        // Goes through every intent the splash screen started and counts the ones aimed at
        // MainActivity.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) {
                main = i;
                mains++;
            }
        }
        assertEquals(1, mains);
        assertTrue(splash.isFinishing());

        // MainActivity is built from the captured intent, so it gets whatever extras the splash
        // screen put there.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FragmentTabHost tabs = activity.findViewById(com.torvimex.genglish.R.id.bottombar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabWidget().getChildTabViewAt(i).findViewById(com.torvimex.genglish.R.id.text)).getText().toString());
        }
        // The tab labels are sentences, articles, discover and settings, in this order.
        assertEquals("[佳句, 美文, 发现, 设置]", titles.toString());
        assertEquals(0, tabs.getCurrentTab());

        RecyclerView list = activity.findViewById(com.torvimex.genglish.R.id.list);
        // The adapter count covers all rows; the text search below covers only the rows that were
        // bound to views.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        collectTexts(list, shown);
        assertTrue(shown.toString(), shown.contains("Practice makes perfect."));
    }

    @Test
    public void backTwiceLeavesAndTheConfirmedTipStaysAway() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A tip dialog is expected on first start; confirming it should keep it from showing on
        // later starts.
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tip.findViewById(com.torvimex.genglish.R.id.confirm).performClick();

        activity.onBackPressed();
        // The first press only shows the "press again to exit" toast.
        assertEquals("再按一次，即可退出", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        // Two seconds is long enough for the first press to expire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        // Past the pause, this press counts as a first press again.
        assertTrue("after the pause the next press asks again", !activity.isFinishing());
        // A second press within the pause finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        Robolectric.buildActivity(MainActivity.class).setup();
        // The latest dialog is still the old tip, so the new MainActivity opened no tip of its
        // own.
        assertEquals(tip, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    // Walks the view tree depth first and records the trimmed text of every TextView, a view
    // group's own children included.
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
