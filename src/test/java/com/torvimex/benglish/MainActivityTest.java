/*
 * Covers MainActivity, the host that shows one tab activity at a time through its
 * LocalActivityManager. The first launch goes through LoadingActivity, the checked tab is
 * remembered for the next launch, and back must be pressed twice close together to leave. Tests
 * run with the NoSandbox shadow, and delays pass only when idleFor advances the main looper's
 * clock.
 */
package com.torvimex.benglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.torvimex.LoadingActivity;
import com.torvimex.le.util.GuideManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.torvimex.genglish.NoSandbox.class)
public class MainActivityTest extends BenglishTesting {

	@Test
	public void theChosenTabIsShownAgainAtTheNextLaunch() {
		// Guide mode -1 is set before LoadingActivity starts; with it, the test expects
		// MainActivity to be the next screen started.
		GuideManager.getInstance(RuntimeEnvironment.getApplication()).setMode(-1);
		Robolectric.buildActivity(LoadingActivity.class).setup();
		// 1100 ms on the clock lets LoadingActivity's delayed start fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
		MainActivity first = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		RadioGroup tabs = first.findViewById(R.id.main_tab_group);
		assertEquals(R.id.tab_button_sentence, tabs.getCheckedRadioButtonId());
		assertTrue(first.getLocalActivityManager().getCurrentActivity() instanceof TabSentenceActivity);

		first.findViewById(R.id.tab_button_set).performClick();
		assertTrue(first.getLocalActivityManager().getCurrentActivity() instanceof TabSetActivity);
		// After a tab switch the content container holds exactly one child, so the old tab's view
		// is replaced rather than stacked.
		assertEquals(1, ((ViewGroup) first.findViewById(R.id.main_tab_content_container)).getChildCount());
		first.finish();

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(R.id.tab_button_set, ((RadioGroup) again.findViewById(R.id.main_tab_group)).getCheckedRadioButtonId());
		assertTrue(again.getLocalActivityManager().getCurrentActivity() instanceof TabSetActivity);
	}

	@Test
	public void backTwiceWithinTheTimeLeaves() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// After 1300 ms the first press no longer counts: the next press only warns again, and a
		// third press right after it leaves.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
