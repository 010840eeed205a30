/*
 * Drives one chain of activities the way a user's device would, and photographs each screen. The
 * test method prepares the device (mounted storage, an active Wi-Fi connection) and the
 * application, then starts the first activity through start. It then loops once per second: it
 * answers any new permission request of the current screen, advances both real time and looper
 * time, and switches to whatever activity that screen started. start and shoot write numbered
 * screenshots through the shared shots counter, so the file order follows the order in which
 * screens appeared.
 */
package com.torvimex.genglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * Runs the app as the host does: starts the manifest's launcher (or the activity named by the
 * argument / -Dlauncher.activity) through MyApplication on a device with storage mounted and the
 * SDK-sandbox check of ActivityGroup's embedded screens answered (NoSandbox), answers the storage
 * request (grant, or deny with -Dlauncher.permission=deny), lets time pass, follows the activities
 * started, taps the view of id -Dlauncher.tap on the last screen, and writes a PNG of each screen to
 * target/. Not part of the test run (surefire excludes it); see README "Start".
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class, NoSandbox.class})
public class Launcher {

    // Runs as a plain Java program: the optional first argument becomes launcher.activity before
    // JUnit runs the test, each failure's stack trace is printed, and the exit status is 0 only if
    // the test passed.
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("launcher.activity", args[0]);
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // Counts screenshots across start and shoot; it is pre-incremented in the file name, so the
    // first file is screen-01-….
    private int shots;

    @Test
    public void start() throws Exception {
        // Both happen before getApplication below, because under the lazy-load annotation that
        // call is where the application object is created.
        com.facebook.soloader.SoLoader.setInTestMode();
        stubserver.StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication(); // MyApplication.onCreate runs here
        // the device is online on Wi-Fi (as when WifiReceiver's notification is tapped)
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // An empty or absent launcher.activity means the manifest's launcher intent; any other
        // value must be a fully qualified activity class name.
        String name = System.getProperty("launcher.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_MAIN).setClassName(app, name);
        }
        // Any value other than exactly "deny", including no value at all, grants.
        boolean grant = !"deny".equals(System.getProperty("launcher.permission"));

        ActivityController<? extends Activity> controller = start(intent);
        ShadowActivity.PermissionsRequest answered = null;
        // The loop runs at most 30 rounds of one second each, and onScreen counts rounds since the
        // current screen appeared. Because onScreen is reset to 0 and then incremented by the
        // loop, the first screen must stay idle through four checks (0 to 3) before the break,
        // while a later screen needs only three (1 to 3).
        for (int second = 0, onScreen = 0; second < 30; second++, onScreen++) {
            Activity activity = controller.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // The comparison is by identity. The shadow keeps returning the same last request, so
            // without answered it would be answered again every round; a newly started activity
            // gets answered reset to null further down.
            if (request != null && request != answered) {
                answered = request;
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                // Granting is also recorded on the application, so later permission checks see it;
                // a denial reaches only the activity's callback.
                if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
                System.out.println("host: " + (grant ? "granted " : "denied ") + Arrays.toString(request.requestedPermissions));
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            Thread.sleep(1000); // real time for the app's background work, then the same time on the main looper
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Only explicit intents are followed, because start loads the class named by the
            // component; implicit intents are ignored.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // A finishing screen is taken through its teardown before the next one starts; a
                // screen that stays open keeps running underneath, as on a back stack.
                if (activity.isFinishing()) controller.pause().stop().destroy();
                controller = start(next);
                answered = null;
                onScreen = 0;
            } else if (onScreen >= 3 && !activity.isFinishing()) {
                break; // the screen stays: nothing more is started
            }
        }
        String tap = System.getProperty("launcher.tap");
        if (tap != null) { // the user taps the view of that id, as on le's first-run guide
            Activity activity = controller.get();
            // The name is resolved as an id resource in the app's package; the idle afterwards
            // lets work posted by the click handler run before the final shot.
            activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("host: tapped " + tap);
        }
        System.out.println("host: showing " + controller.get().getClass().getName());
        // This is the final shot of the current screen; the -later suffix tells it apart from the
        // shot taken just after start.
        shoot(controller.get().getWindow().getDecorView(), controller.get().getClass().getSimpleName() + "-later");
    }

    // Creates, starts and resumes the activity named by the intent's component, passing it that
    // intent, lets posted work run for half a second, and shoots its window. The intent must carry
    // a component.
    private ActivityController<? extends Activity> start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("host: starting " + cls.getName());
        // The latest dialog from before the start is remembered, so only a dialog newly shown by
        // this activity gets its own screenshot; isShowing skips one that was dismissed again.
        Dialog before = ShadowDialog.getLatestDialog();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Activity activity = controller.get();
        shoot(activity.getWindow().getDecorView(), cls.getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != before && dialog.isShowing()) {
            shoot(dialog.getWindow().getDecorView(), cls.getSimpleName() + "-dialog");
        }
        return controller;
    }

    // Renders the view into an ARGB bitmap and writes it as a PNG under launcher.out (default
    // target), named screen-NN-name.png. With the configured xhdpi qualifiers the display is 720
    // by 1280 pixels (360dp and 640dp at density 2), and that size bounds an unlaid-out view.
    private void shoot(View view, String name) throws Exception {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        // A view that was never laid out, as a dialog's decor view can be, is measured within the
        // display size and placed at the origin, so it has a size to draw.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // The bitmap is at least 1 by 1, because a bitmap cannot have a zero dimension.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("launcher.out", "target"));
        dir.mkdirs();
        // %02d pads to two digits, so the third shot is screen-03-…; from 100 on, the number
        // simply grows wider.
        File file = new File(dir, String.format("screen-%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("host: wrote " + file.getPath());
    }
}
