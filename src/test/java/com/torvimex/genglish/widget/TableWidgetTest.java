package com.torvimex.genglish.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.core.social.SocialPoster;
import com.core.ui.account.AuthToken;
import com.torvimex.genglish.dialog.FreshSingletons;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TableWidgetTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();


    private static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    @Test
    public void showsTheTimelineAndTurnsItsPages() throws Exception {
        com.facebook.soloader.SoLoader.setInTestMode();
        StubServer.start();
        for (Class<?> c : new Class<?>[] {com.torvimex.genglish.main.Preferences.class, com.torvimex.genglish.auth.TokenManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        WidgetService.items = null;
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SocialPoster.postWeibo(new AuthToken("access_token=poster&uid=7"), "First page.", null));
        assertTrue(SocialPoster.postWeibo(new AuthToken("access_token=poster&uid=7"), "Second page.", null));
        // the first widget placed turns the service on
        new TableWidget().onEnabled(app);
        assertEquals(WidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(WidgetService.class).create();
        until(() -> WidgetService.items != null && WidgetService.items.size() > 1);
        assertEquals("Second page.", WidgetService.items.get(0).content);
        // the widget's buttons broadcast to the receiver the service registered
        app.sendBroadcast(new Intent("com.torvimex.rightclick"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, WidgetService.currentIndex);
        app.sendBroadcast(new Intent("com.torvimex.leftclick"));
        app.sendBroadcast(new Intent("com.torvimex.leftclick"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, WidgetService.currentIndex);
        assertEquals("这是第一篇哦~", ShadowToast.getTextOfLatestToast());
    }
}
