/*
 * Checks that the word-book button on the discovery tab asks for storage permission and opens
 * VocabularyActivity only after a grant. The test builds the main activity, selects tab 2 and
 * finds the DiscoveryFragment among the fragment manager's fragments. The permission result is
 * delivered by calling onRequestPermissionsResult directly with request code 1, first denied and
 * then granted. After each result, started() drains every intent the activity has started so far
 * to see whether the vocabulary screen is among them.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.torvimex.genglish.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.torvimex.genglish.FrameworkTabHost.class, com.torvimex.genglish.FrameworkTabHost.Spec.class})
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DiscoveryFragmentTest {

    @Rule
    public final org.junit.rules.TestRule app = VocTesting.app();

    @Test
    public void theWordBookButtonAsksForStorageAndOpensTheWordBooksOnlyWhenGranted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(R.id.bottombar);
        tabs.setCurrentTab(2);
        VocTesting.idle();
        // Keeps the last DiscoveryFragment found; it stays null if tab 2 created none.
        DiscoveryFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoveryFragment) fragment = (DiscoveryFragment) f;
        }
        String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE"};

        main.findViewById(R.id.choiceView).performClick();
        // A second of main-looper time lets delayed click handling reach the permission request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(storage[0], shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // A denial must show the authorisation toast and start nothing.
        fragment.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        VocTesting.idle();
        assertEquals("请授权使用", ShadowToast.getTextOfLatestToast());
        // started() empties the queue of started intents, so the check after the grant sees only
        // intents started since.
        assertFalse(started(main).contains(VocabularyActivity.class.getName()));

        main.findViewById(R.id.choiceView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        VocTesting.idle();
        assertTrue(started(main).contains(VocabularyActivity.class.getName()));
    }

    private static List<String> started(MainActivity main) {
        List<String> names = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop ends at null; intents
        // with no component are skipped.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) names.add(i.getComponent().getClassName());
        }
        return names;
    }
}
