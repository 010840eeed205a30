package com.torvimex.benglish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.core.common.EventBus;
import com.core.common.ImageLoader;
import com.core.common.ShareCallback;
import com.core.net.task.BindTask;
import com.core.ui.Login3rdActivity;
import com.core.ui.account.AccountBinding;
import com.core.ui.view.ClickableCheckedTextView;
import com.torvimex.data.remote.model.ArticleItem;
import com.torvimex.le.ImageViewActivity;
import com.tencent.mm.sdk.openapi.WebChatHelper;

public class ShareActivity extends BaseActivity implements View.OnClickListener,
		ShareCallback {

	EditText contentEdit;
	ClickableCheckedTextView[] targetViews;

	private ImageView shareImage;
	private int[] targetIds = { R.id.qzone, R.id.qq, R.id.sina_weibo,
			R.id.tencent_weibo, R.id.weixin, R.id.wechat_moment };

	ArticleItem article;

	public static void start(Context context, ArticleItem status) {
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
		article = (ArticleItem) getIntent().getSerializableExtra("status");

		shareImage = (ImageView) findViewById(R.id.share_pic);
		contentEdit = (EditText) findViewById(R.id.content);
		contentEdit.setText(article.getContent());

		ImageLoader.getInstance(getApplicationContext()).displayImage(article.imageUrl, shareImage);

		findViewById(R.id.share_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.share_btn).setOnClickListener(this);

		shareImage.setOnClickListener(this);

		targetViews = new ClickableCheckedTextView[targetIds.length];
		for (int i = 0; i < targetIds.length; i++) {
			targetViews[i] = (ClickableCheckedTextView) findViewById(targetIds[i]);
			targetViews[i].setOnClickListener(this);

			AccountBinding accountBinding = new AccountBinding(this, i);
			if (accountBinding.isBound()) {
				targetViews[i].setText(accountBinding.getName());
				targetViews[i].setChecked(true);
			}
		}
		EventBus.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}

	@Override
	public final void onTargetBound(int target, AccountBinding token) {
		targetViews[target].setChecked(true);
		new BindTask(token).execute();
	}

	@Override
	public final void setTargetLabel(int target, String label) {
		targetViews[target].setText(label);
	}

	@Override
	public final void showMessage(String msg) {
		showToast(msg);
	}

	@Override
	public void onClick(View v) {

		for (int i = 0; i < targetIds.length; i++) {
			if (v.getId() == targetIds[i]) {
				// the first four targets need a bound account, the last two share through WeChat
				if (i > 3) {
					WebChatHelper.getInstance(getApplicationContext())
							.setShareType(i - 4);
					WebChatHelper.getInstance(getApplicationContext())
							.doShareText(article.getContent());
				} else {
					AccountBinding accountBinding = new AccountBinding(getApplicationContext(), i);
					if (accountBinding.isBound()) {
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
			ImageViewActivity.launch(this, article.imageUrl);
			return;
		}
	}
}
