/*
 * Drives GshowActivity end to end under Robolectric against a local stub server. Each test posts
 * statuses through SocialPoster and launches the activity the way LoadingActivity forwards to it.
 * It then polls with until() until background loading settles. Before each test, the static
 * instance field of every listed singleton is nulled and a connected Wi-Fi network is faked, so
 * each test gets this run's context and an online state. The tests cover timeline paging with the
 * cursor kept in Preferences, the offline pack, word lookup by touch, the settings and voice
 * screens, the popup menus, the CET helper download, sharing, and picture loads that are fetched
 * only once.
 */
package com.torvimex.genglish;

import static com.torvimex.genglish.HistoryActivityTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.core.social.SocialPoster;
import com.core.ui.account.AuthToken;
import com.torvimex.LoadingActivity;
import com.torvimex.genglish.db.HistoryDao;
import com.torvimex.genglish.main.Preferences;
import com.torvimex.status.Status;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GshowActivityTest {

    /**
     * The application of the current test, fetched only after the singletons are cleared, so later
     * getInstance(app) calls are built on this run's context.
     */
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        // SoLoader is switched to test mode before the stub server or any activity class is
        // touched.
        com.facebook.soloader.SoLoader.setInTestMode();
        // Started once for the whole class; it answers the HTTP calls made by SocialPoster, the
        // activity, the loaders and the timeline reads below.
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // the app's singletons keep the first context they are given: each test starts a fresh app
        for (Class<?> c : new Class<?>[] {Preferences.class, com.torvimex.genglish.image.NetworkChecker.class,
                com.torvimex.genglish.main.MenuPopup.class, com.torvimex.genglish.image.ImageLoader.class,
                com.torvimex.genglish.image.FileCache.class, com.torvimex.genglish.image.ShareHelper.class,
                com.torvimex.genglish.main.CollectRepository.class, com.torvimex.genglish.main.CetLauncher.class,
                com.torvimex.genglish.image.DownloadManager.class,
                com.torvimex.genglish.auth.ListenerRegistry.class, com.torvimex.genglish.auth.ObserverRegistry.class,
                com.torvimex.genglish.auth.TokenManager.class}) {
            // Each listed class must declare a static field named instance, or getDeclaredField
            // throws and every test fails in setup; set(null, null) works only because the field
            // is static.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any code that asks ConnectivityManager for the active network now sees a connected Wi-Fi
        // network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Posts as uid 7, without a picture, and fails the test at once if the post is refused. It
     * returns the same text so callers can keep it as the expected value.
     */
    static String post(String text) {
        assertTrue(SocialPoster.postWeibo(new AuthToken("access_token=poster&uid=7"), text, null));
        return text;
    }

    /** Started as WifiReceiver's notification starts it, LoadingActivity routes to GshowActivity. */
    private GshowActivity startFromLoading() throws Exception {
        // setup() runs create, start and resume on LoadingActivity. Advancing the main looper by
        // one second of fake time lets any delayed work it posted run before the started intent is
        // read.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GshowActivity.class.getName(), next.getComponent().getClassName());
        // The forwarded intent is handed to the new GshowActivity, so it gets whatever extras
        // LoadingActivity put into it.
        return Robolectric.buildActivity(GshowActivity.class, next).setup().get();
    }

    private static String title(GshowActivity a, int page) {
        // Page 0 holds the newest status, as the first test checks.
        return ((TextView) a.pageViews.get(page).findViewById(R.id.article_title)).getText().toString();
    }

    @Test
    public void showsTheHomeTimelineAndLoadsMoreFromTheCursor() throws Exception {
        // 23 filler posts plus the two below make 25, more than the first page of 20, so a second
        // page has to be fetched later.
        for (int i = 1; i <= 23; i++) {
            post("Line " + i + ".第" + i + "句。");
        }
        post("Practice makes perfect.熟能生巧。");
        // Posted last, so it is expected on page 0.
        String newest = post("Every day is a new day.每天都是新的一天。");
        final GshowActivity a = startFromLoading();
        // until() (from HistoryActivityTest) polls until there are items, the pager has an adapter
        // and loading has stopped.
        until(() -> a.items.size() > 0 && a.viewPager.getAdapter() != null && !a.isLoading());
        int shown = a.items.size();
        assertEquals("Every day is a new day.", title(a, 0));
        assertEquals("每天都是新的一天。", ((TextView) a.pageViews.get(0).findViewById(R.id.article_content)).getText().toString());
        // the cursor is the last status of the page; every page read goes into history.db
        Status last = a.items.get(shown - 1);
        // Despite its name, getTimestamp holds a status id: it must equal the id of the last
        // loaded status.
        assertEquals(last.statusId, Preferences.getInstance(app).getTimestamp());
        // History rows may be written after the pages appear, so the count is polled. Each try
        // opens and closes a fresh HistoryDao.
        until(() -> {
            HistoryDao dao = new HistoryDao(app);
            dao.open();
            int n = dao.loadHistory().size();
            dao.close();
            return n == shown;
        });

        // speak, favourite and unfavourite the page shown
        a.findViewById(R.id.play_english).performClick();
        // The TTS shadow records the whole post, English and Chinese, not only the title shown.
        assertEquals(newest, shadowOf(a.tts).getLastSpokenText());
        a.findViewById(R.id.favorite_icon).performClick();
        // The first click favourites and the second unfavourites. Each result is awaited through
        // its toast text because the work does not finish within the click.
        until(() -> "收藏成功\n长按进入收藏夹哦~".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.favorite_icon).performClick();
        until(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // reaching the end loads more: the statuses older than the cursor, none repeated
        assertEquals(20, shown);
        // Moving to the last page triggers a load of more statuses. The wait ends once the list
        // has grown and loading has stopped.
        a.viewPager.setCurrentItem(shown - 1);
        until(() -> a.items.size() > shown && !a.isLoading());
        // Ids are compared as longs and must strictly fall across the whole list. This rules out a
        // status repeated where the pages join and shows the second page is older than the cursor.
        for (int i = 1; i < a.items.size(); i++) {
            assertTrue(Long.parseLong(a.items.get(i).statusId) < Long.parseLong(a.items.get(i - 1).statusId));
        }
        // Each item has its own page view, and the cursor has moved on to the new last id.
        assertEquals(a.items.size(), a.pageViews.size());
        assertEquals(a.items.get(a.items.size() - 1).statusId, Preferences.getInstance(app).getTimestamp());
    }

    @Test
    public void offlinePackPlaysAndSwitchesBack() throws Exception {
        // 25 posts again, so statuses older than the first page exist for the pack.
        for (int i = 1; i <= 25; i++) {
            post("Step " + i + ".第" + i + "步。");
        }
        final GshowActivity a = startFromLoading();
        until(() -> a.items.size() > 0 && a.viewPager.getAdapter() != null && !a.isLoading());
        final int online = a.items.size();
        // Saved before the download so every packed status can be checked against it.
        final String cursor = Preferences.getInstance(app).getTimestamp();

        // the study panel downloads the statuses that come next, older than the cursor, into offline.db
        a.findViewById(R.id.play_next).performClick();
        final TextView toggle = (TextView) a.findViewById(R.id.main_btn_toggle);
        // The toggle's first click starts the download; its label turning to main_label_play marks
        // the pack as ready.
        toggle.performClick();
        until(() -> toggle.getText().toString().equals(app.getString(R.string.main_label_play)));
        com.torvimex.genglish.db.OfflineWeiboDao dao = new com.torvimex.genglish.db.OfflineWeiboDao(app);
        dao.open();
        final java.util.List pack = dao.loadAll();
        dao.close();
        // With a first page of 20, 25 posts leave five older ones, hence the lower bound of five.
        assertTrue(pack.size() >= 5);
        for (Object s : pack) {
            assertTrue(Long.parseLong(((Status) s).statusId) < Long.parseLong(cursor));
        }

        // play: the pager shows the pack; pause: the timeline comes back
        toggle.performClick();
        until(() -> a.items.size() == pack.size() && a.pageViews.size() == pack.size() && !a.isLoading());
        // The pack begins with the newest status older than the cursor. Posts 25 down to 6 filled
        // the first page, so that status is post 5.
        assertEquals("Step 5.", title(a, 0));
        // The third click pauses, and the online list of the original size returns.
        toggle.performClick();
        until(() -> a.items.size() == online && a.pageViews.size() == online && !a.isLoading());
        // clear empties offline.db
        a.findViewById(R.id.main_btn_reload).performClick();
        until(() -> toggle.getText().toString().equals(app.getString(R.string.main_label_empty)));
        dao.open();
        assertEquals(0, dao.loadAll().size());
        dao.close();
    }

    @Test
    public void touchingAWordShowsItsMeaning() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String text = post("Practice makes perfect.熟能生巧。");
        final GshowActivity a = startFromLoading();
        until(() -> a.items.size() > 0 && !a.isLoading());
        TextView title = (TextView) a.pageViews.get(0).findViewById(R.id.article_title);
        Paint paint = new Paint();
        paint.setTextSize(title.getTextSize());
        // x is the left padding plus the width of the text up to three letters into "perfect",
        // measured at the title's text size. The touch therefore lands inside that word on the
        // first line, because the title begins with the same characters as the posted text.
        float x = title.getPaddingLeft() + paint.measureText(text, 0, text.indexOf("perfect") + 3);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at half a line height is dispatched. The word and its meaning come
        // back as a toast in the form word:meaning.
        title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, title.getLineHeight() / 2f, 0));
        until(() -> "perfect:adj. 完美的".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsAndVoiceScreens() throws Exception {
        post("Knowledge is power.知识就是力量。");
        final GshowActivity a = startFromLoading();
        until(() -> a.items.size() > 0 && !a.isLoading());
        a.findViewById(R.id.play_prev).performClick();
        TextView light = (TextView) a.findViewById(R.id.setting_btn_light);
        // One click switches to the dark look: the navigation bar takes R.color.dark and the
        // button's label then offers setting_morning.
        light.performClick();
        assertEquals(app.getResources().getColor(R.color.dark), ((ColorDrawable) a.findViewById(R.id.navigation_bar).getBackground()).getColor());
        assertEquals(app.getString(R.string.setting_morning), light.getText().toString());
        a.findViewById(R.id.setting_btn_textsize).performClick();
        // One click on the text-size button leaves the stored size at 20.
        assertEquals(20, Preferences.getInstance(app).getTextSize());
        a.findViewById(R.id.setting_btn_about).performClick();
        // The intent for the About screen is popped and built into a real activity, so its version
        // label can be read.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_tex_version)).getText().toString());

        // a long press on "read aloud" opens the voice settings for the current text
        a.findViewById(R.id.play_english).performLongClick();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // SetActivity receives the whole status text, both languages.
        assertEquals("Knowledge is power.知识就是力量。", ((TextView) set.findViewById(R.id.speech_content)).getText().toString());
        set.findViewById(R.id.speech_play).performClick();
        assertEquals("男声", ((TextView) set.findViewById(R.id.voice_male)).getText().toString());
        set.findViewById(R.id.voice_male).performClick();
        // Picking the male voice sets isTtsBoy and leaves isTtsOnOff false.
        assertTrue(Preferences.getInstance(app).isTtsBoy());
        assertTrue(!Preferences.getInstance(app).isTtsOnOff());
    }

    private void chooseFromMenu(int id) {
        // Uses the latest popup window Robolectric tracked. The same item id means different
        // choices in the title menu and in the back-key menu.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    @Test
    public void titleAndBackKeyMenus() throws Exception {
        post("Time waits for no one.时间不等人。");
        final GshowActivity a = startFromLoading();
        until(() -> a.items.size() > 0 && !a.isLoading());
        // a long press on the title: "复制文字" puts the status text on the clipboard
        a.pageViews.get(0).findViewById(R.id.article_title).performLongClick();
        chooseFromMenu(R.id.popMenuItem2);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Time waits for no one.时间不等人。", clipboard.getText().toString());
        // the back key's menu: "更老版本" switches to the le reader for the next starts
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        chooseFromMenu(R.id.popMenuItem2);
        // This choice starts com.torvimex.le.MainActivity, finishes this activity and leaves
        // GuideManager's app type at 0.
        assertEquals(com.torvimex.le.MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(0, com.torvimex.le.util.GuideManager.getInstance(app).getAppType());
    }

    @Test
    public void reloadingStartsThePagesAfresh() throws Exception {
        post("Practice makes perfect.熟能生巧。");
        final GshowActivity a = startFromLoading();
        until(() -> a.items.size() > 0 && !a.isLoading());
        // the back key's menu: "重新加载"
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        chooseFromMenu(R.id.popMenuItem3);
        until(() -> !a.isLoading());
        assertTrue(a.items.size() > 0);
        // After the reload, the item list, the page views and the adapter count must all agree.
        assertEquals(a.items.size(), a.pageViews.size());
        assertEquals(a.items.size(), a.viewPager.getAdapter().getCount());
        int last = a.viewPager.getAdapter().getCount() - 1; // read first: the last page may load more
        a.viewPager.setCurrentItem(last);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager must stay on the last page once the looper has run queued work, even if that
        // work loaded more pages.
        assertEquals(last, a.viewPager.getCurrentItem());
    }

    @Test
    public void aFailedCetDownloadInstallsNothing() throws Exception {
        // Binding to port 0 picks a free local port. Closing the socket right away leaves a
        // download base URL that refuses connections.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        System.setProperty("genglish.url.downloads", "http://127.0.0.1:" + closed.getLocalPort());
        closed.close();
        post("Where there is a will, there is a way.有志者事竟成。");
        final GshowActivity a = startFromLoading();
        until(() -> a.items.size() > 0 && !a.isLoading());
        // With activity checks on, starting an intent that no activity resolves throws, so the CET
        // app cannot be opened.
        shadowOf(app).checkActivities(true); // the CET app is not installed
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        chooseFromMenu(R.id.popMenuItem1);
        // A failed download gives no condition to wait for. The test instead sleeps and drains the
        // main looper 40 times, about 400 ms, to give the download time to fail.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification was posted, and no ACTION_VIEW intent, which is how the installer is
        // opened, was started.
        assertEquals(0, shadowOf(nm).size());
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            assertTrue(!Intent.ACTION_VIEW.equals(started.getAction()));
        }
    }

    @Test
    public void theCetDownloadOpensTheInstallerOnTheFilePut() throws Exception {
        String server = StubServer.start();
        // System properties outlive a test, so the base URL is pointed back at the running stub
        // server.
        System.setProperty("genglish.url.downloads", server); // another test points it at a closed port
        // These bytes are uploaded with PUT and later compared, byte for byte, with the file
        // handed to the installer.
        byte[] apk = "PK\3\4 the CET helper".getBytes("UTF-8");
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(server + "/english/cet.apk").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (java.io.OutputStream out = put.getOutputStream()) {
            out.write(apk);
        }
        // A 200 status confirms the stub stored the upload at /english/cet.apk.
        assertEquals(200, put.getResponseCode());
        post("Practice makes perfect.熟能生巧。");
        final GshowActivity a = startFromLoading();
        until(() -> a.items.size() > 0 && !a.isLoading());
        shadowOf(app).checkActivities(true); // the CET app is not installed
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        chooseFromMenu(R.id.popMenuItem1);
        // Checks are turned off after the menu choice, so the installer intent is recorded even
        // though nothing resolves it.
        shadowOf(app).checkActivities(false); // the package installer is
        final Intent[] installer = new Intent[1];
        until(() -> {
            // Started intents are drained until one carries ACTION_VIEW; any other intent is
            // discarded. The one-slot array holds the match because the lambda can only capture
            // effectively final locals.
            for (Intent i; installer[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                installer[0] = Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
            }
            return installer[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The intent's data path must name a local file holding exactly the uploaded bytes, of the
        // package-archive type.
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(installer[0].getData().getPath())));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // as the launcher draws
    public void sharesTheStatusToTheBoundSinaAccount() throws Exception {
        // Saves the reading account as uid 8 through AuthToken(app, 0). The share is expected to
        // post as this account.
        AuthToken account = new AuthToken(app, 0);
        account.setToken("access_token=reader&expires_in=3600&uid=8");
        account.save();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        java.io.File picture = java.io.File.createTempFile("pic", ".jpg");
        // A blank 6-by-4 JPEG written with ImageIO. Its width of 6 is checked once the page has
        // decoded it.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(6, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        String text = "A friend in need is a friend indeed.患难见真情。";
        // Posted by uid 7 with the picture's path, so the status carries a picture URL.
        assertTrue(SocialPoster.postWeibo(new AuthToken("access_token=poster&uid=7"), text, picture.getPath()));
        final GshowActivity a = startFromLoading();
        until(() -> a.items.size() > 0 && !a.isLoading());
        // the page shows the uploaded picture
        final android.widget.ImageView image = a.pageViews.get(0).findViewById(R.id.article_image);
        until(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(6, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        a.findViewById(R.id.play_pause).performClick();
        a.findViewById(R.id.share_sina).performClick();
        until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // the share sends the picture it showed
        java.util.List timeline = com.core.social.WeiboApi.getHomeTimeline(account, "0", "0", "2");
        assertEquals(text, ((Status) timeline.get(0)).content);
        assertEquals(text, ((Status) timeline.get(1)).content);
        // The newest status's middlePic URL serves the same bytes as the local file, which shows
        // the share uploaded the picture.
        try (java.io.InputStream in = new java.net.URL(((Status) timeline.get(0)).middlePic).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        // WeChat is a host that can't run here: its share stops at the door
        a.findViewById(R.id.share_wechat).performClick();
        // The share_wechat click ends in a toast, read straight after the click without polling.
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureAskedForTwiceWhileItLoadsIsFetchedOnce() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        java.util.concurrent.atomic.AtomicInteger gets = new java.util.concurrent.atomic.AtomicInteger();
        // Counts requests on the /slow/ route. Each waits 300 ms, so the second requestLoad
        // arrives while the first fetch is still running.
        StubServer.route("/slow/", (method, path, params, body) -> {
            gets.incrementAndGet();
            Thread.sleep(300);
            return "{}";
        });
        Status status = new Status();
        status.statusId = "slow";
        status.middlePic = StubServer.start() + "/slow/pic.jpg";
        com.torvimex.genglish.image.ImageLoader loader = com.torvimex.genglish.image.ImageLoader.getInstance(app);
        loader.requestLoad(status);
        // Two back-to-back requests for the same status. Both use the same singleton loader.
        loader.requestLoad(status);
        until(() -> gets.get() > 0);
        // After the first request is seen, waiting 600 ms, twice the delay, gives a second fetch
        // time to show up; the count must still be 1.
        Thread.sleep(600);
        assertEquals(1, gets.get());
    }
}
