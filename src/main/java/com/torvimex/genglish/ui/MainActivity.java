/*
 * Hosts the four bottom tabs and the floating music button, and routes list item actions to
 * ItemActions. onCreate builds the tabs from three parallel arrays and restores the tab last
 * stored under "mainTabPosition", which onDestroy writes back. It also registers a
 * PlayerEventListener on PlaybackHub, which onDestroy removes. The music button opens
 * MusicActivity on tap and spins while PlaybackHub reports playback. Back presses go through
 * exitApp's two-press exit, and onActivityResult turns the picker and crop results into the static
 * avatarBitmap.
 */
package com.torvimex.genglish.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.dialog.ConfirmDialog;
import com.torvimex.genglish.dialog.MusicPlayerDialog;
import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.model.AppConfig;

import java.io.File;
import java.io.IOException;

public class MainActivity extends FragmentActivity implements ItemActions.ItemActionListener {
	private FragmentTabHost tabHost = null;
	/**
	 * tabTitles, tabIcons and tabFragments are read at the same index, so all three must keep the
	 * same length and order. Each title also serves as its tab spec's tag.
	 */
	private String[] tabTitles = { "佳句", "美文", "发现", "设置" };
	private int[] tabIcons = new int[] { R.drawable.tab1_selector, R.drawable.tab2_selector,
			R.drawable.tab3_selector, R.drawable.tab4_selector };
	private Class[] tabFragments = new Class[] { SentenceFragment.class,
			ArticleFragment.class, DiscoveryFragment.class, SetFragment.class };
	/**
	 * The first back press sets this flag. Later presses, while it is still true, either exit or
	 * ask first.
	 */
	boolean exitPending = false;
	int currentTab = 1;
	MusicPlayerDialog pendingDialog;
	private PlayerEventListener playerListener;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here keeps PlaybackHub from calling into a destroyed activity.
		PlaybackHub.getInstance().removeListener(playerListener);
		if (tabHost != null) {
			AppConfig.getInstance().putInt("mainTabPosition", tabHost.getCurrentTab());
		}
	}

	@Override
	public void onBackPressed() {
		exitApp();
	}

	/**
	 * While music plays, leaving asks first. "直接退出" finishes and leaves playback running; "停止退出"
	 * finishes and stops playback.
	 */
	public void exitApp() {
		// While exitPending is false, a press only shows a toast and posts ResetFlagRunnable 1200
		// ms later. While it is true, a stopped player finishes at once, and a playing one opens
		// the confirm dialog and returns before the flag assignment.
		if (exitPending) {
			if (PlaybackHub.getInstance().isPlaying()) {
				new ConfirmDialog(this, new CancelCallback(this)).setMessage("正在播放音乐，是否停止播放并退出？")
						.setConfirmText("直接退出")
						.setCancel("停止退出", new ExitConfirmCallback(this)).show();
				return;
			} else {
				finish();
			}
		} else {
			Toast.makeText(this, "再按一次，即可退出", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new ResetFlagRunnable(this), 1200);
		}
		exitPending = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabHost = (FragmentTabHost) findViewById(R.id.bottombar);
		// setup must run before addTab. Tab fragments are placed into the maincontent container.
		tabHost.setup(this, getSupportFragmentManager(), R.id.maincontent);

		for (int i = 0; i < tabTitles.length; i++) { // 初始化Tab的相关内容
			TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i]).setIndicator(
					createTabView(i));
			tabHost.addTab(spec, tabFragments[i], null);
		}

		// Restores the tab saved in onDestroy. On first launch there is none, so tab 0 is used.
		tabHost.setCurrentTab(AppConfig.getInstance().getInt("mainTabPosition", 0));
		musicExitButton = findViewById(R.id.music_exit);
		// This runs only after musicExitButton is assigned, because updateExitButton does nothing
		// while the field is null.
		updateExitButton();
		musicExitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MusicActivity.start(MainActivity.this, null);
			}
		});
		musicExitButton.setOnLongClickListener(new MusicMenuLongClickListener(this));
		// The tip shows on every launch until its confirm stores false under "FriendlyTip".
		if(AppConfig.getInstance().getBoolean("FriendlyTip", true)) {
			ConfirmDialog dialog = new ConfirmDialog(this, new FriendlyTipCallback(this));
			dialog.setMessage("友情提示").setDescription("很多功能都可以通过长按使用，如\n长按图片将控制图片的显示\n长按朗读可以进行语音配置\n长按讨论可以进行快捷回复\n等等\n")
			.setConfirmText("我知道了")
			.hideCancel()
			.show();
		}
		// Runs before the listener is added, so music that is already playing when the activity
		// opens starts the spin at once.
		updateMusicAnimation();
		// Play and pause events restart or pause the music button's spin and refresh the mini player.
		playerListener = new PlayerEventListener(this);
		PlaybackHub.getInstance().addListener(playerListener);
	}

	ObjectAnimator rotateAnimator;
	
	/**
	 * The first call made during playback builds a 16-second endless linear rotation. Later calls
	 * resume or pause that same animator. pause and resume exist only from API 19, so on older
	 * devices a started spin keeps going after playback stops.
	 */
	final void updateMusicAnimation() {
		 
		if(PlaybackHub.getInstance().isPlaying()) {
			if(rotateAnimator == null) {
				rotateAnimator = ObjectAnimator.ofFloat(musicExitButton, "rotation", 0f, 360f);
				rotateAnimator.setDuration(16000);
				rotateAnimator.setInterpolator(new LinearInterpolator());
				rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
				rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
				rotateAnimator.start();
			} else if(Build.VERSION.SDK_INT >= 19) {
				rotateAnimator.resume();
			}
		} else {
			if(rotateAnimator != null && Build.VERSION.SDK_INT >= 19) {
				rotateAnimator.pause();
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent needs matching onResume and onPause calls to measure each visible session.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	private View musicExitButton;
	/**
	 * Inflates one tab indicator and fills its icon and label from the arrays at the given index.
	 */
	private View createTabView(int index) {
		View view = View.inflate(this, R.layout.item_tabbar, null);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		TextView text = (TextView) view.findViewById(R.id.text);
		image.setImageResource(tabIcons[index]);
		text.setText(tabTitles[index]);
		return view;
	}
	
	/**
	 * cropHead sets this path before the crop starts, and request 1207 reads it back. It stays
	 * null until cropHead has run.
	 */
	private String headCachePath;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1207 is the request code cropHead uses. The crop wrote its output to headCachePath, so
		// the bitmap is decoded from that file. Exceptions are ignored.
		switch (requestCode) {
		case 1207:

			try {
				MainActivity.avatarBitmap = BitmapFactory.decodeFile(headCachePath);
			} catch (Exception e) {
				
			}
			
			 break;
		// For 1208, a returned "data" bitmap is used directly when the result is OK. Otherwise the
		// picked image's Uri goes to cropHead, which answers as 1207. Because avatarBitmap is
		// static, a bitmap left from an earlier pick also skips the crop.
		case 1208:
			  // 图片解码
			try {
				if(data != null) {
					if (resultCode == RESULT_OK) {
						 Parcelable parcelable = data.getParcelableExtra("data");
						 MainActivity.avatarBitmap = (Bitmap) parcelable;
					 }
					if(MainActivity.avatarBitmap == null) {
						cropHead(this, data.getData());
					}
				}
			} catch (Exception e) {
				// on failure the cached head image is read instead
				try {
					MainActivity.avatarBitmap = BitmapFactory.decodeFile(headCachePath);
				} catch (Exception e1) {
					
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Asks a system crop activity for an 80×80 square with a 1:1 aspect. The output goes to
	 * head.png under english/headCache: on external storage when it is mounted, otherwise under a
	 * relative path. The file is created in advance and its absolute path is kept in
	 * headCachePath. With return-data false, the image comes back through that file rather than
	 * the intent. The result goes to the given activity as request 1207.
	 */
	public void cropHead(FragmentActivity activity, Uri data) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);

		String path, fileName;
		// 设置保存图片的路径
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "english" + File.separator + "headCache";
		} else {
			path = "english" + File.separator + "headCache";
		}
		File baseFile = new File(path);
		if (!baseFile.exists()) {
			baseFile.mkdirs();
		}
		fileName = "head.png";
		File saveFile = new File(baseFile, fileName);
		if (!saveFile.exists()) {
			try {
				saveFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		this.headCachePath = saveFile.getAbsolutePath();
		// 根据路径创建一个URI，这样，裁剪出来的图片就可以直接保存到该路径了
		intent.putExtra("output", Uri.parse("file://" + saveFile.getAbsolutePath()));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("return-data", false);
		activity.startActivityForResult(intent, 1207);
	}

	/**
	 * Static, so the avatar outlives any single MainActivity instance. onActivityResult writes it.
	 */
	public static Bitmap avatarBitmap;

	@Override
	public void onItemAction(int action, AVObject item, String bundle) {
		// Delegates every list item action to ItemActions, with this activity as the context.
		ItemActions.performAction(this, action, item, bundle);
	}
	
	/**
	 * Reads "musicImageShowMode", which defaults to 1. A value of 0 hides the button, 1 pins it to
	 * the parent's right edge, and -1 clears that rule. Any other value only makes it visible and
	 * keeps its current placement.
	 */
	public void updateExitButton() {
		if(musicExitButton != null) {
			int bindView = AppConfig.getInstance().getInt("musicImageShowMode", 1);
			musicExitButton.setVisibility(bindView == 0 ? View.GONE : View.VISIBLE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) musicExitButton.getLayoutParams();
			if(bindView == 1) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				musicExitButton.requestLayout();
			} else if(bindView == -1) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				musicExitButton.requestLayout();
			}
		}
	}
}
