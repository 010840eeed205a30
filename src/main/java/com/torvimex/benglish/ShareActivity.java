/*
 * Lets the user share one Status passed in the launching intent. Its share text fills the edit
 * box, its middle picture is shown, and six toggle views pick the targets. The first four targets
 * are account slots: onCreate checks and labels the bound ones, and tapping an unbound one opens
 * Login3rdActivity. The activity stays registered with the EventBus for its whole lifetime, and
 * the ShareCallback methods update the target views as authorization and name lookups finish. The
 * share button runs ShareTask only when an account target is checked.
 */
package com.torvimex.benglish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.core.common.EventBus;
import com.core.common.ShareCallback;
import com.core.image.ImageLoader;
import com.core.social.SocialTask;
import com.core.ui.Login3rdActivity;
import com.core.ui.account.AuthToken;
import com.core.ui.view.ClickableCheckedTextView;
import com.torvimex.status.Status;
import com.torvimex.le.ImageViewActivity;
import com.tencent.mm.sdk.openapi.WebChatHelper;

public class ShareActivity extends BaseActivity implements View.OnClickListener,
		ShareCallback {

	EditText contentEdit;
	ClickableCheckedTextView[] targetViews;

	private ImageView shareImage;
	// index i is the account slot: 0 Sina, 1 Tencent, 2 Renren (the qq view), 3 QZone
	private int[] targetIds = { R.id.sina_weibo, R.id.tencent_weibo, R.id.qq,
			R.id.qzone, R.id.weixin, R.id.wechat_moment };

	Status article;

	public static void start(Context context, Status status) {
		// Sends the Status as a serializable extra under "status", which onCreate reads back;
		// NEW_TASK lets a context that is not an activity start this screen.
		Intent intent = new Intent(context, ShareActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("status", status);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		showTitle("分享");
		showBackButton();
		// Filled by start(); the share text, the picture and every later click read this one
		// Status.
		article = (Status) getIntent().getSerializableExtra("status");

		shareImage = (ImageView) findViewById(R.id.share_pic);
		contentEdit = (EditText) findViewById(R.id.content);
		contentEdit.setText(article.buildShareText());

		ImageLoader.getInstance(getApplicationContext()).displayImage(article.middlePic, shareImage);

		findViewById(R.id.share_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.share_btn).setOnClickListener(this);

		shareImage.setOnClickListener(this);

		// targetViews follows targetIds index for index, so i names the same target here, in
		// onClick and in the callbacks.
		targetViews = new ClickableCheckedTextView[targetIds.length];
		for (int i = 0; i < targetIds.length; i++) {
			targetViews[i] = (ClickableCheckedTextView) findViewById(targetIds[i]);
			targetViews[i].setOnClickListener(this);

			// Every index is checked this way, the two WeChat ones included; a bound AuthToken
			// checks the view and shows the account name.
			AuthToken accountBinding = new AuthToken(this, i);
			if (accountBinding.isBound()) {
				targetViews[i].setText(accountBinding.getName());
				targetViews[i].setChecked(true);
			}
		}
		// Registered after targetViews is filled, because the callbacks index into it.
		EventBus.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}

	@Override
	public final void onAuthorized(int target, AuthToken token) {
		// target is used directly as an index, so it must be 0 to 5; the slot is checked and a
		// SocialTask runs with the new token.
		targetViews[target].setChecked(true);
		new SocialTask(token).execute();
	}

	@Override
	public final void onNameFetched(int target, String label) {
		targetViews[target].setText(label);
	}

	@Override
	public final void onMessage(String msg) {
		showToast(msg);
	}

	@Override
	public void onClick(View v) {

		// Target views are matched by id first, and the return keeps them out of the switch below.
		for (int i = 0; i < targetIds.length; i++) {
			if (v.getId() == targetIds[i]) {
				// the first four targets need a bound account, the last two share through WeChat
				if (i > 3) {
					// i - 4 gives share type 0 for weixin and 1 for wechat_moment, and the current
					// share text is sent at once; this handler never changes their checked state.
					WebChatHelper.getInstance(getApplicationContext())
							.setShareType(i - 4);
					WebChatHelper.getInstance(getApplicationContext())
							.doShareText(article.buildShareText());
				} else {
					AuthToken accountBinding = new AuthToken(getApplicationContext(), i);
					if (accountBinding.isBound()) {
						// A tap on a bound account only flips its selection; for an unbound one,
						// login starts for slot i and only onAuthorized checks the view.
						targetViews[i].setChecked(!targetViews[i].isChecked());
					} else {
						Login3rdActivity.start(getApplicationContext(), i);
					}
				}
				return;
			}
		}
		switch (v.getId()) {
		case R.id.share_btn:
			boolean isShare = false;
			// Only the four account targets count, so WeChat views checked on their own still lead
			// to the toast.
			for (int i = 0; i < 4; i++) {
				if (targetViews[i].isChecked()) {
					isShare = true;
				}
			}
			if (!isShare) {
				showToast("请选择分享到");
			} else {
				new ShareTask(this).execute();
			}
			return;
		case R.id.share_pic:
			ImageViewActivity.launch(this, article.middlePic);
			return;
		}
	}
}
