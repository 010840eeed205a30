/*
 * Walks the app from the loading screen into MainActivity. MainActivity hosts CenterActivity (the
 * feed) and LeftActivity (the slide menu) as local child activities. The test seeds two feeds on
 * StubServer, routes through LoadingActivity, dismisses the guide, switches channel and opens
 * reading settings from the menu. It then shows that back, with the menu closed, brings up a quit
 * dialog.
 */
package com.torvimex.le;

import static com.torvimex.le.LeTesting.feed;
import static com.torvimex.le.LeTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.torvimex.LoadingActivity;
import com.torvimex.english.CenterActivity;
import com.torvimex.le.model.Article;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.torvimex.genglish.NoSandbox.class)
public class MainActivityTest {
	@BeforeClass
	public static void soLoader() {
		com.facebook.soloader.SoLoader.setInTestMode();
	}

	/** The slide menu (channels, seven rows) beside the feed; the guide, the menu and back keys. */
	@Test
	public void slideMenuBesideFeed() throws Exception {
		LeTesting.server();
		// 25 articles for the default feed and 3 for the joke feed, so each feed's newest item
		// tells them apart.
		feed("english", 25);
		feed("joke", 3);
		// Guide mode is set to 0 before any activity starts, and with that setting the main_help
		// guide is visible below.
		com.torvimex.le.util.GuideManager.getInstance(RuntimeEnvironment.getApplication()).setMode(0);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		loading.findViewById(R.id.activity_loading_start).performClick();
		Intent routed = shadowOf(loading).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
		// One second of looper time runs the loading screen's delayed start. The assertNull shows
		// it does not start MainActivity a second time after the click.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertNull(shadowOf(loading).getNextStartedActivity()); // the delayed start doesn't start it again
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, routed).setup();
		MainActivity main = controller.get();
		// Center and Left are child activities looked up by tag in MainActivity's
		// LocalActivityManager.
		final CenterActivity center = (CenterActivity) main.getLocalActivityManager().getActivity("Center");
		LeftActivity left = (LeftActivity) main.getLocalActivityManager().getActivity("Left");
		assertNotNull(left);
		until(() -> center.adapter != null);
		// The feed comes newest first, so a25 leads.
		assertEquals("a25", ((Article) center.adapter.items.get(0)).content);

		View guide = main.findViewById(R.id.main_help);
		assertEquals(View.VISIBLE, guide.getVisibility());
		guide.performClick();
		assertEquals(View.GONE, guide.getVisibility());

		// The slide menu has 5 channel rows and 7 menu rows.
		assertEquals(5, left.categoryList.getAdapter().getCount());
		assertEquals(7, left.menuList.getAdapter().getCount());
		ListView channels = left.categoryList;
		// Channel row 0 switches the feed to one whose newest item is a3, which only the
		// three-item joke feed has.
		channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
		until(() -> "a3".equals(((Article) center.adapter.items.get(0)).content));

		ListView rows = left.menuList;
		// Menu row 1 starts ReadSetActivity, and LeftActivity records the start.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		Intent started = shadowOf(left).getNextStartedActivity();
		assertEquals(ReadSetActivity.class.getName(), started.getComponent().getClassName());

		assertTrue(main.slideMenu.isMenuClosed());
		// With the slide menu closed, back shows the quit dialog instead of finishing at once.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		menu.findViewById(R.id.float_quit).performClick();
		assertTrue(main.isFinishing());
		// The controller is torn down so the finished activity's lifecycle completes.
		controller.pause().stop().destroy();
	}
}
