/*
 * Checks the challenge screens, with Community records as challenges and Discovery records as the
 * replies linked to them. Each test saves its records through save, which runs
 * SetFragmentTest.idle after each save. It then opens a screen through ItemActions.performAction
 * and builds that screen from the intent the action started. Rows are read by forcing the
 * RecyclerView through a layout. The tests cover the list and history screens, reply order by
 * support count, the rules and answer dialogs, the once-a-day support limit, and deletion, which
 * works only on one's own reply.
 */
package com.torvimex.genglish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ChallengeRecyclerViewAdapter;
import com.torvimex.genglish.adapter.DiscoveryRecyclerViewAdapter;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.dialog.ChallengeDialog;
import com.torvimex.genglish.helper.DeviceIdentifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A challenge (Community) and its replies (Discovery): list, rules, support, deletion. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChallengeTransActivityTest {
    /**
     * A plain activity that the item actions are started from, so its shadow records the intent
     * they start.
     */
    private Activity from;
    private AVObject challenge;

    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
        RuntimeEnvironment.getApplication();
        from = Robolectric.buildActivity(Activity.class).setup().get();
        // The challenge every reply below is linked to: a type 3, level 1 Community record.
        challenge = save("Community", "content", "有志者事竟成", "level", 1, "type", 3);
    }

    /**
     * keyValues must alternate key and value; with an odd count the last key has no value and
     * keyValues[i + 1] throws.
     */
    private static AVObject save(String className, Object... keyValues) {
        AVObject o = new AVObject(className);
        for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        o.saveInBackground();
        SetFragmentTest.idle();
        return o;
    }

    /**
     * A reply points at the challenge through discoveryId, and userKey names its owner.
     */
    private AVObject reply(String name, int supportCount, String userKey) {
        return save("Discovery", "discoveryId", challenge.getObjectId(), "userName", name, "userImage", "",
                "comment", name + "'s answer", "supportCount", supportCount, "userKey", userKey, "type", 5,
                "content", "有志者事竟成");
    }

    /**
     * Fails at once if the action started a different screen than the one expected.
     */
    private <T extends Activity> T open(int action, AVObject item, Class<T> screen) {
        ItemActions.performAction(from, action, item, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        SetFragmentTest.idle();
        return activity;
    }

    /**
     * Measuring and laying out forces the RecyclerView to bind its rows; the 3000-pixel height
     * leaves room for every row these tests create.
     */
    private static ChallengeRecyclerViewAdapter.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        // Returns null if the position was not laid out.
        return (ChallengeRecyclerViewAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listShowsTheChallengesAndTheUsersOwnHistory() {
        AVObject mine = reply("Me", 0, DeviceIdentifier.getUniqueId());
        save("Community", "content", "Over", "level", 0, "type", 5);
        // Action 17 opens the "challenge list" screen.
        ChallengeListActivity list = open(17, challenge, ChallengeListActivity.class);
        assertEquals("挑战列表", ((TextView) list.findViewById(R.id.topTtile)).getText().toString());
        DiscoveryRecyclerViewAdapter adapter = (DiscoveryRecyclerViewAdapter) ((RecyclerView) list.findViewById(R.id.list)).getAdapter();
        // Only the type 5 Community record is listed, not the type 3 challenge from setUp.
        assertEquals(1, adapter.getItemCount());
        assertEquals("Over", adapter.getItem(0).getString("content"));

        // Started without an intent, the same screen shows "my challenge history".
        ChallengeListActivity history = Robolectric.buildActivity(ChallengeListActivity.class).setup().get();
        SetFragmentTest.idle();
        assertEquals("我的历史挑战", ((TextView) history.findViewById(R.id.topTtile)).getText().toString());
        assertEquals(1, history.adapter.getItemCount());
        // The history holds only the reply whose userKey is this device's id.
        assertEquals(mine.getObjectId(), history.adapter.getItem(0).getObjectId());
    }

    @Test
    public void repliesBySupportRulesAndTheChallengeDialog() {
        reply("Ann", 3, "a");
        reply("Bob", 7, "b");
        ChallengeTransActivity activity = open(14, challenge, ChallengeTransActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        // Replies are ordered by support count from high to low: Bob's 7 comes before Ann's 3.
        assertEquals("Bob", row(list, 0).titleView.getText().toString());
        assertEquals("Ann", row(list, 1).titleView.getText().toString());

        // The top-right button shows the rules dialog, and confirm closes it.
        activity.findViewById(R.id.topRight).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.confirm).performClick();

        activity.findViewById(R.id.comment_send).performClick();
        // The send button opens the answer dialog instead of posting at once.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChallengeDialog);
    }

    @Test
    public void aTypedAnswerShowsAfterARefresh() {
        // Replaces the setUp challenge with a level 5 one, and the answer below is posted to this
        // one.
        challenge = save("Community", "content", "有志者事竟成", "level", 5, "type", 3);
        ChallengeTransActivity activity = open(14, challenge, ChallengeTransActivity.class);
        activity.findViewById(R.id.comment_send).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("Where there is a will, there is a way.");
        dialog.findViewById(R.id.confirm).performClick();
        SetFragmentTest.idle();
        // Toast text: "challenge uploaded".
        assertEquals("挑战上传成功", ShadowToast.getTextOfLatestToast());
        // The new answer shows only after the list is refreshed.
        new ChallengeTransRefreshListener(activity).onRefresh();
        SetFragmentTest.idle();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals("Where there is a will, there is a way.", row(list, 0).contentView.getText().toString());
        // A reply with no supporters shows "nobody has supported this yet" in place of a number.
        assertEquals("暂未有人支持", row(list, 0).supportCountView.getText().toString());
    }

    @Test
    public void aReplyIsSupportedOnceADay() {
        AVObject bob = reply("Bob", 7, "b");
        ChallengeTransActivity activity = open(14, challenge, ChallengeTransActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        row(list, 0).supportButton.performClick();
        SetFragmentTest.idle();
        // Toast text: "supported!".
        assertEquals("支持成功！", ShadowToast.getTextOfLatestToast());
        row(list, 0).supportButton.performClick();
        SetFragmentTest.idle();
        // A second press on the same day is refused with "you already supported this today!".
        assertEquals("今天已经支持过了！", ShadowToast.getTextOfLatestToast());
        // Only the first press counted: Bob's 7 became 8, and the challenge record also reads 8.
        assertEquals(8, find(bob).getNumber("supportCount").intValue());
        assertEquals(8, find(challenge).getNumber("supportCount").intValue());
    }

    @Test
    public void onlyOnesOwnReplyIsDeleted() {
        // Own reply, support 5, so it sorts first; the other user's reply, support 3, sorts
        // second.
        AVObject mine = reply("Me", 5, DeviceIdentifier.getUniqueId());
        AVObject other = reply("Ann", 3, "a");
        ChallengeTransActivity activity = open(14, challenge, ChallengeTransActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        // Row 1 is the other user's reply, so delete is refused with "sorry, you do not have
        // permission".
        row(list, 1).deleteButton.performClick();
        SetFragmentTest.idle();
        assertEquals("对不起，你的权限不足！", ShadowToast.getTextOfLatestToast());

        row(list, 0).deleteButton.performClick();
        // Deleting one's own reply needs a confirm in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        SetFragmentTest.idle();
        // The list drops the deleted row without a refresh.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(null, find(mine));
        assertEquals("Ann", find(other).getString("userName"));
    }

    /**
     * Looks up the saved record with the same objectId among all records of its class, and returns
     * null when it is gone.
     */
    private static AVObject find(AVObject o) {
        for (AVObject saved : SetFragmentTest.find(o.getClassName())) {
            if (saved.getObjectId().equals(o.getObjectId())) return saved;
        }
        return null;
    }
}
