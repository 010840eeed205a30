/*
 * Covers the secondary screens: the favourites list backed by ClassKeyedPrefs, CommentActivity
 * replying once an account is bound, ShareActivity sending to bound accounts, and the about and
 * disclaimer texts. Accounts are bound by saving an AuthToken in a numbered slot. Started
 * activities are read back in order from the application's shadow.
 */
package com.torvimex.benglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.core.ui.Login3rdActivity;
import com.core.ui.account.AuthToken;
import com.core.ui.view.ClickableCheckedTextView;
import com.torvimex.benglish.settings.ClassKeyedPrefs;
import com.torvimex.status.Comment;
import com.torvimex.status.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.SocialRoutes;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends BenglishTesting {

	/**
	 * A bare Status with only id and content set; all other fields keep their defaults.
	 */
	private static Status status(String id, String content) {
		Status s = new Status();
		s.statusId = id;
		s.content = content;
		return s;
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Saves a token valid for 3600 s with the display name reader plus the slot number, so bind(2,
	 * …) shows as reader2.
	 */
	private static void bind(int slot, String token) {
		AuthToken account = new AuthToken(RuntimeEnvironment.getApplication(), slot);
		account.setToken("access_token=" + token + "&expires_in=3600&uid=7");
		account.setName("reader" + slot);
		account.save();
	}

	@Test
	public void theFavouritesListShowsWhatWasKeptAndDropsAnUnkeptRow() throws Exception {
		ClassKeyedPrefs store = new ClassKeyedPrefs(Status.class);
		store.add(status("1", "Plain text one"));
		// Only this second status is clicked below; its part before #rd, a=1, becomes the url
		// extra.
		store.add(status("2", "a=1#rdTitle#rdSummary"));
		final CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class).setup().get();
		BenglishTesting.until(() -> favourites.adapter != null && favourites.listView.getChildCount() > 0);
		assertEquals(2, favourites.adapter.getCount());

		favourites.listView.performItemClick(null, 1, 1);
		assertEquals("a=1", next().getStringExtra("url"));

		// Unfavouriting from the row removes the item from both the adapter and the store.
		favourites.listView.getChildAt(0).findViewById(R.id.action_favorite).performClick();
		assertEquals(1, favourites.adapter.getCount());
		assertEquals(1, store.loadAll().size());
	}

	@Test
	public void aCommentIsAnsweredThroughTheSiteOnceLoggedIn() throws Exception {
		String id = BenglishTesting.status("c#rdComment#rdon me");
		// users/show answers First Reader for token t, so the comment posted with t belongs to
		// that account.
		com.torvimex.le.LeTesting.name("/2/users/show.json", "t", "First Reader");
		BenglishTesting.comment(id, "first!");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
				.putExtra("status", status(id, "Comment on me"));
		ActivityController<CommentActivity> controller = Robolectric.buildActivity(CommentActivity.class, open).setup();
		final CommentActivity comments = controller.get();
		BenglishTesting.until(() -> comments.adapter != null && comments.adapter.getCount() == 1);

		// a tap answers the comment's author, the account that wrote it
		comments.listView.performItemClick(null, 0, 0);
		EditText input = comments.findViewById(R.id.comment_input);
		String prefix = "回复 @First Reader：";
		assertEquals(prefix, input.getText().toString());
		// Cutting the reply prefix short clears the whole input and the selected comment, so a
		// partial prefix is never sent.
		input.setText(prefix.substring(0, 3));
		assertEquals(null, comments.selectedComment);
		assertEquals("", input.getText().toString());
		comments.listView.performItemClick(null, 0, 0);
		input.append("thanks");

		// With no account bound, sending opens Login3rdActivity instead of posting.
		comments.findViewById(R.id.commit).performClick();
		assertEquals(Login3rdActivity.class.getName(), next().getComponent().getClassName());

		bind(0, "sina");
		com.torvimex.le.LeTesting.name("/2/users/show.json", "sina", "Second Reader");
		comments.findViewById(R.id.commit).performClick();
		BenglishTesting.until(() -> comments.adapter.getCount() == 2);
		// The new reply comes first in the list, written by the account bound in slot 0 and
		// quoting the comment it answers.
		Comment reply = (Comment) comments.adapter.getItem(0);
		assertEquals("thanks", reply.text);
		assertEquals("Second Reader", reply.userName);
		assertTrue(reply.replyComment.contains("first!"));
		assertEquals("", input.getText().toString());

		input.setText("one more");
		comments.findViewById(R.id.commit).performClick();
		// A send is still in flight when the activity is destroyed, and destroy is expected to
		// cancel it as pendingTask.
		controller.pause().stop().destroy();
		assertTrue(comments.pendingTask.isCancelled());
	}

	@Test
	public void shareSendsToTheBoundAccountsAndAsksForTheOthers() throws Exception {
		bind(2, "renren");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
				.putExtra("status", status("9", "Share me"));
		final ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
		// The view with id qq shows the account in slot 2 and is checked because that account is
		// bound.
		ClickableCheckedTextView renren = share.findViewById(R.id.qq);
		assertEquals("reader2", renren.getText().toString());
		assertTrue(renren.isChecked());

		share.findViewById(R.id.qzone).performClick();
		// Tapping an unbound service opens login with type 3 in the intent.
		assertEquals(3, next().getIntExtra("type", -1));

		int before = SocialRoutes.shares("renren").size();
		// Sharing posts once to the renren route and then finishes the screen.
		share.findViewById(R.id.share_btn).performClick();
		BenglishTesting.until(share::isFinishing);
		assertEquals(before + 1, SocialRoutes.shares("renren").size());
	}

	@Test
	public void aboutAndDisclaimerShowTheirTexts() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.notice)).getText().toString().startsWith("英语美文 v"));
		ResponseActivity response = Robolectric.buildActivity(ResponseActivity.class).setup().get();
		assertTrue(((TextView) response.findViewById(R.id.notice)).getText().toString().contains("本应用"));
		assertEquals("免责声明", ((TextView) response.findViewById(R.id.title_text)).getText().toString());
	}
}
