/*
 * Robolectric checks of the app's older entry points: the Wi-Fi broadcast and its notification,
 * the promotion alarm, the WeChat callback screen and the key screen. Each test runs against the
 * application that setUp creates lazily. The tests read the outcome through Robolectric's shadows
 * (started services and activities, notifications, alarms, registered receivers) rather than
 * through the app's own state.
 */
package com.torvimex.genglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import com.core.ui.Login3rdActivity;
import com.core.ui.account.AuthToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torvimex.LoadingActivity;
import com.torvimex.genglish.main.PromotionScheduler;
import com.torvimex.genglish.service.WifiReceiver;
import com.torvimex.genglish.widget.WidgetService;
import com.torvimex.genglish.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OlderReaderEntriesTest {

    private Application app;

    @Before
    public void setUp() {
        // SoLoader is set up before getApplication, which creates the application under the
        // lazy-load annotation.
        com.facebook.soloader.SoLoader.setInTestMode();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Counts dynamically registered receivers whose filter includes the action; each registration
     * counts once, so a receiver registered twice gives 2.
     */
    private int receiversOf(String action) {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            n += w.intentFilter.hasAction(action) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void wifiStartsTheWidgetServiceAndTheNotificationOpensLoading() throws Exception {
        // the system's broadcast reaches the manifest's receiver
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        // The broadcast is delivered on the main looper, so idle is needed before the started
        // service can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WidgetService.class.getName(), service.getComponent().getClassName());

        // the notification (CetLauncher's download progress) opens LoadingActivity; cancel removes it
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        WifiReceiver.showNotification(app, "英语美文-CET", "下载进度: 10%");
        // Looked up under the id the notification is posted with; the tap target is then read from
        // the saved intent of its PendingIntent.
        Notification n = shadowOf(nm).getNotification(2012);
        assertEquals(R.drawable.icon, n.icon);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), tap.getComponent().getClassName());
        WifiReceiver.cancelNotification(app);
        // No notifications are left, which shows that cancel removed the one just posted.
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void promotionAlarmWithAnEmptyOnlineConfigShowsNothing() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PromotionScheduler scheduler = new PromotionScheduler(a);
        // The constructor alone registers the popshow receiver, exactly once.
        assertEquals(1, receiversOf("com.torvimex.popshow"));
        scheduler.schedule();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // Robolectric's clock does not move between schedule and this read, so the trigger is
        // exactly now plus 120000 ms, which is two minutes.
        assertEquals(SystemClock.elapsedRealtime() + 120000, alarm.triggerAtTime);
        // the alarm fires: the broadcast reaches the scheduler's receiver, which shows no dialog
        alarm.operation.send();
        // send only queues the broadcast; idle delivers it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // GshowActivity's onDestroy: the alarm and the receiver go
        scheduler.cancel();
        // After cancel, both the alarm and the receiver registration are gone.
        assertNull(shadowOf(am).getNextScheduledAlarm());
        assertEquals(0, receiversOf("com.torvimex.popshow"));
    }

    @Test
    public void wxEntryHandsItsIntentToTheWeChatApiAndCloses() {
        // The real API is kept so every call can be forwarded to it, and so it can be restored in
        // finally, because wxApi is static and shared with other tests.
        final IWXAPI real = EnglishApplication.wxApi;
        final List<Object> handled = new ArrayList<>();
        // The proxy forwards every call unchanged. For handleIntent it also records the Intent,
        // the handler and the returned value as three consecutive entries.
        EnglishApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (p, m, args) -> {
                    Object r = m.invoke(real, args);
                    if (m.getName().equals("handleIntent")) {
                        handled.add(args[0]);
                        handled.add(args[1]);
                        handled.add(r);
                    }
                    return r;
                });
        try {
            Intent callback = new Intent(app, WXEntryActivity.class);
            ActivityController<WXEntryActivity> c = Robolectric.buildActivity(WXEntryActivity.class, callback).setup();
            // the real SDK gets the Intent and the screen as handler; without WeChat's message it handles nothing
            assertEquals(List.of(callback, c.get(), false), handled);
            assertTrue(c.get().isFinishing());
            // A copy is used so that assertSame proves the new intent itself reached handleIntent;
            // index 3 is the first entry of the second recorded call.
            Intent again = new Intent(callback);
            c.newIntent(again);
            assertSame(again, handled.get(3));
        } finally {
            EnglishApplication.wxApi = real;
        }
    }

    @Test
    public void getKeyOpensTheLoginPage() {
        Robolectric.buildActivity(GetKeyActivity.class, new Intent(app, GetKeyActivity.class)).setup();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(Login3rdActivity.class.getName(), login.getComponent().getClassName());
        // The default of -1 makes an absent extra fail instead of reading as type 0.
        assertEquals(0, login.getIntExtra("type", -1));
        // it only opens the login: no account (key) comes of it without signing in
        assertTrue(!new AuthToken(app, 0).isBound());
    }
}
