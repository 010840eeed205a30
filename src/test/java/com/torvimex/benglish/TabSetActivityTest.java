/*
 * Walks every control of TabSetActivity, the settings tab: two toggles written to SettingsStore,
 * clearing the DiskCache, rating, sharing, and the entries that open other screens. Each click's
 * effect is read right after it, from SettingsStore, the latest toast or the next started
 * activity.
 */
package com.torvimex.benglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.core.async.DiskCache;
import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.le.util.GuideManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TabSetActivityTest extends BenglishTesting {

	private static String next(TabSetActivity settings) {
		// Reads the next start from this activity's own shadow and answers the started class name.
		return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theSettingsSwitchClearAndOpenTheirScreens() throws Exception {
		final TabSetActivity settings = Robolectric.buildActivity(TabSetActivity.class).setup().get();
		settings.findViewById(R.id.image_show).performClick();
		assertFalse(SettingsStore.isImageLoadOn());
		settings.findViewById(R.id.switchChinese).performClick();
		assertFalse(SettingsStore.isChineseLoadOn());
		assertEquals("首页隐藏中文译文，点击英文显示", ShadowToast.getTextOfLatestToast());

		File cached = new DiskCache(settings).getFile("http://127.0.0.1/a.jpg");
		// Creates a file at the cache path for a picture URL, so the clear can be seen to delete
		// it.
		assertTrue(cached.createNewFile());
		settings.findViewById(R.id.clear_data).performClick();
		// Clearing runs in the background, and its toast marks the end.
		BenglishTesting.until(() -> "缓存已清除完毕".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cached.exists());

		settings.findViewById(R.id.score).performClick();
		assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().endsWith("apkName=com.torvimex.genglish"));
		settings.findViewById(R.id.share).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());

		settings.findViewById(R.id.favour).performClick();
		assertEquals(CollectActivity.class.getName(), next(settings));
		settings.findViewById(R.id.about).performClick();
		assertEquals(AboutActivity.class.getName(), next(settings));
		settings.findViewById(R.id.feedback).performClick();
		assertEquals(ResponseActivity.class.getName(), next(settings));
		settings.findViewById(R.id.app_article).performClick();
		// The last entry opens GshowActivity, sets the guide's app type to 1 and finishes the
		// settings screen.
		assertEquals(com.torvimex.genglish.GshowActivity.class.getName(), next(settings));
		assertEquals(1, GuideManager.getInstance(RuntimeEnvironment.getApplication()).getAppType());
		assertTrue(settings.isFinishing());
	}
}
