/*
 * Checks HistoryActivity's backup and restore of reading history. Two statuses are written through
 * HistoryDao, the activity is built from the intent HistoryActivity.launch starts, and the
 * add_item menu is driven by clicking rows in the latest popup's list. The until helper here is
 * shared with GshowActivityTest and polls a condition while advancing the main looper.
 */
package com.torvimex.genglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvimex.genglish.db.HistoryDao;
import com.torvimex.le.util.CacheManager;
import com.torvimex.status.Status;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @BeforeClass
    public static void soLoader() {
        com.facebook.soloader.SoLoader.setInTestMode();
    }

    /**
     * Runs at most 400 rounds, each idling 25 ms of looper time and sleeping 10 ms of real time,
     * which is about 4 s of real waiting. The final assert calls done once more and fails the test
     * if it is still false.
     */
    static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    private static void choose(int row) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.menu_list);
        // Clicks the row with no view, passing the row as both position and id.
        list.performItemClick(null, row, row);
    }

    private static int groups(HistoryActivity a) throws Exception {
        // Waits for the load bar to hide before counting adapter groups. A null adapter counts as
        // 0 groups.
        until(() -> a.findViewById(R.id.His_LoadBar).getVisibility() != android.view.View.VISIBLE);
        return a.adapter == null ? 0 : a.adapter.items.size();
    }

    @Test
    public void backsUpAndRestoresTheReadingHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The old backup is deleted so the test starts without one, which makes row 0 of the menu
        // "备份".
        File backup = new File(CacheManager.cacheDir, "history.db");
        backup.delete();
        HistoryDao dao = new HistoryDao(app);
        dao.open();
        for (String text : new String[] {"Hope is a good thing.", "Never give up."}) {
            Status s = new Status();
            // Ids come from the text's hashCode, so the two statuses get different ids.
            s.statusId = String.valueOf(text.hashCode());
            s.content = text;
            dao.insertHistory(s);
        }
        dao.close();

        HistoryActivity.launch(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        final HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // Both statuses fall into one group of two.
        assertEquals(1, groups(a));
        assertEquals(2, ((List) a.adapter.items.get(0)).size());

        // no backup yet: the menu offers only "备份"
        a.findViewById(R.id.add_item).performClick();
        choose(0);
        until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backup.isFile());

        // the history is lost, then restored from the backup
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("history.db").getPath(), null, 0);
        db.delete("history", null, null);
        db.close();
        // The restore shows the same toast text as the backup did, so the toast is reset first to
        // make the wait below see only the new toast.
        ShadowToast.reset();
        a.findViewById(R.id.add_item).performClick();
        choose(1);
        until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Idling lets the list reload after the restore; groups() then waits for the load bar to
        // hide again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, groups(a));
        assertEquals(2, ((List) a.adapter.items.get(0)).size());
    }
}
