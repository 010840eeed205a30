/*
 * Settings screen where each row either flips a flag in SettingsStore, starts a cache clear, or
 * opens another screen. The two toggle icons read their state from SettingsStore in onCreate. On
 * each flip they are redrawn from the value held before it, so the icon and the toast match the
 * new stored state. A row and its toggle icon share one case, so tapping either does the same
 * thing.
 */
package com.torvimex.benglish;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.genglish.GshowActivity;
import com.torvimex.genglish.util.ActivityTracker;
import com.torvimex.le.util.GuideManager;

public class TabSetActivity extends BaseActivity implements View.OnClickListener {

	private ImageView chineseToggle;
	private ImageView imageToggle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		showTitle("设置");

		findViewById(R.id.clear_data).setOnClickListener(this);
		findViewById(R.id.score).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.about).setOnClickListener(this);
		findViewById(R.id.feedback).setOnClickListener(this);
		findViewById(R.id.image_show).setOnClickListener(this);
		findViewById(R.id.app_article).setOnClickListener(this);
		findViewById(R.id.translation_show).setOnClickListener(this);
		findViewById(R.id.favour).setOnClickListener(this);

		imageToggle = (ImageView) findViewById(R.id.switchImagePic);
		imageToggle.setOnClickListener(this);
		// The icon matches the stored flag at startup, and onClick keeps it in step afterwards.
		imageToggle.setImageResource(SettingsStore.isImageLoadOn() ? R.drawable.toggle_on
				: R.drawable.toggle_off);

		chineseToggle = (ImageView) findViewById(R.id.switchChinese);
		chineseToggle.setOnClickListener(this);
		chineseToggle.setImageResource(SettingsStore.isChineseLoadOn() ? R.drawable.toggle_on
				: R.drawable.toggle_off);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.switchImagePic:
		case R.id.image_show:
			// isShow holds the old value. If it was on, the flag is now off, and the off icon and
			// a "turned off" toast are shown; otherwise the reverse.
			boolean isShow = SettingsStore.isImageLoadOn();
			SettingsStore.setImageLoadOn(!isShow);
			imageToggle.setImageResource(isShow ? R.drawable.toggle_off
					: R.drawable.toggle_on);
			showToast(isShow ? "已关闭首页图片展示" : "首页图片展示已开启");
			break;
		case R.id.switchChinese:
		case R.id.translation_show:
			// The same flip for the Chinese translation on the home list; when it is off, the
			// toast says the translation appears when the English is tapped.
			boolean isChSwitch = SettingsStore.isChineseLoadOn();
			SettingsStore.setChineseLoadOn(!isChSwitch);
			chineseToggle.setImageResource(isChSwitch ? R.drawable.toggle_off
					: R.drawable.toggle_on);
			showToast(isChSwitch ? "首页隐藏中文译文，点击英文显示" : "首页显示中文译文");
			break;
		case R.id.clear_data:
			// Clearing runs in ClearCacheTask rather than inside this click handler.
			new ClearCacheTask(this).execute();
			break;
		case R.id.score:// 评分
			Uri uri = Uri
					.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.torvimex.genglish");
			// Opens the store page in whatever app handles ACTION_VIEW for this URI.
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			break;
		case R.id.share:// 分享
			// The cast only affects which shareApp overload is chosen.
			ActivityTracker.shareApp((Context) this);
			break;
		case R.id.favour:// 我的收藏
			Intent intent = new Intent(this, CollectActivity.class);
			startActivity(intent);
			break;
		case R.id.about:// 关于
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.feedback:
			startActivity(new Intent(this, ResponseActivity.class));
			break;
		case R.id.app_article:
			// Opens GshowActivity, sets GuideManager to mode 1 and finishes this screen, so
			// pressing back does not return here.
			startActivity(new Intent(this, GshowActivity.class));
			GuideManager.getInstance(this).setMode(1);
			finish();
			break;
		default:
			break;
		}
	}

}
