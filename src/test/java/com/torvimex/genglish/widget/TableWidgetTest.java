/*
 * Drives the timeline widget against StubServer. Posts are created through SocialPoster, and
 * enabling TableWidget starts WidgetService. The service fetches the posts into the static
 * WidgetService.items list, and broadcasts named after the widget's buttons move
 * WidgetService.currentIndex. These statics, plus the Preferences and TokenManager singletons,
 * outlive a test, so fresh() clears them first. The second test also waits for queued fetches to
 * drain, so none runs into a later test.
 */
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


    /**
     * Polls up to 400 rounds. Each round advances the main looper's clock by 25 ms and sleeps 10
     * ms of real time, so fetches on background threads can finish. The closing assert fails the
     * test if the condition never held.
     */
    private static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    /** The stand-in server and the widget's singletons start afresh. */
    private static Application fresh() throws Exception {
        com.facebook.soloader.SoLoader.setInTestMode();
        StubServer.start();
        // Nulls each class's private static instance field by reflection, so values cached by an
        // earlier test do not carry over. A renamed field fails here with NoSuchFieldException.
        for (Class<?> c : new Class<?>[] {com.torvimex.genglish.main.Preferences.class, com.torvimex.genglish.auth.TokenManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // With items null, the until checks wait for this run's fetch instead of seeing the
        // previous test's list.
        WidgetService.items = null;
        Application app = RuntimeEnvironment.getApplication();
        return app;
    }

    @Test
    public void showsTheTimelineAndTurnsItsPages() throws Exception {
        Application app = fresh();
        // Two posts. The list comes back newest first, so items.get(0) is "Second page.".
        assertTrue(SocialPoster.postWeibo(new AuthToken("access_token=poster&uid=7"), "First page.", null));
        assertTrue(SocialPoster.postWeibo(new AuthToken("access_token=poster&uid=7"), "Second page.", null));
        // the first widget placed turns the service on
        new TableWidget().onEnabled(app);
        assertEquals(WidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(WidgetService.class).create();
        // A size above 1 means both posts have arrived.
        until(() -> WidgetService.items != null && WidgetService.items.size() > 1);
        assertEquals("Second page.", WidgetService.items.get(0).content);
        // the widget's buttons broadcast to the receiver the service registered
        app.sendBroadcast(new Intent("com.torvimex.rightclick"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, WidgetService.currentIndex);
        // The first left tap goes back to 0. The second, already at 0, stays there and shows the
        // toast "这是第一篇哦~" ("this is the first one").
        app.sendBroadcast(new Intent("com.torvimex.leftclick"));
        app.sendBroadcast(new Intent("com.torvimex.leftclick"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, WidgetService.currentIndex);
        assertEquals("这是第一篇哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapsPastTheLastArticleWaitForTheNextFetch() throws Exception {
        Application app = fresh();
        // 22 pages: the first fetch takes the newest 20, the one at the end takes Page 2 and Page 1
        for (int i = 1; i <= 22; i++) {
            assertTrue(SocialPoster.postWeibo(new AuthToken("access_token=poster&uid=7"), "Page " + i + ".", null));
        }
        new TableWidget().onEnabled(app);
        Robolectric.buildService(WidgetService.class).create();
        // 20 is the size of the first fetch's page.
        until(() -> WidgetService.items != null && WidgetService.items.size() == 20);
        // 19 right taps move from 0 to 19, the last index of the first page.
        for (int i = 0; i < 19; i++) {
            app.sendBroadcast(new Intent("com.torvimex.rightclick"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, WidgetService.currentIndex);
        // at the last article: two more right taps and a speak tap before the fetch lands
        app.sendBroadcast(new Intent("com.torvimex.rightclick"));
        app.sendBroadcast(new Intent("com.torvimex.rightclick"));
        app.sendBroadcast(new Intent("com.torvimex.speek"));
        // The finally block waits for the fetch queue even when idling throws, so a failing run
        // still leaves no fetch behind.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // the fetches run one after another: once this marker has run, none is left to reach the next test
            java.util.concurrent.CountDownLatch fetched = new java.util.concurrent.CountDownLatch(1);
            android.os.AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
            // The await result is ignored: after 10 seconds the test goes on either way.
            fetched.await(10, java.util.concurrent.TimeUnit.SECONDS);
        }
        // A size above 20 means the later fetch has appended its posts.
        until(() -> WidgetService.items.size() > 20);
        // Two right taps were sent, but the index lands on the first appended item, "Page 2.", at
        // index 20, and not past it.
        assertEquals("Page 2.", WidgetService.items.get(WidgetService.currentIndex).content);
    }
}
