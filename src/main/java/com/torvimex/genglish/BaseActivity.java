/*
 * Base activity with shared speech output, loading indicators and key handling for the app's
 * screens. speak strips the text and sends it either to the platform TextToSpeech engine or to the
 * SynthesizerPlayer, depending on a preference. When the SynthesizerPlayer is used, the loading
 * animation runs until onPlayBegin hides it. initSpeech creates both engines, applySettings pushes
 * preference values into them on every onStart, and onPause and onDestroy stop them.
 */
package com.torvimex.genglish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.torvimex.genglish.main.Preferences;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class BaseActivity extends Activity implements SynthesizerPlayerListener {
	private boolean transitionAnimated = false;

	TextToSpeech tts;
	private SynthesizerPlayer player;
	private AnimationDrawable loadingAnimation;

	private TextView hintView;
	private ProgressBar progressBar;

	private boolean loading;
	
	/**
	 * The cast assumes the loading_animation image has an AnimationDrawable background. It is
	 * cached after the first lookup and shared with hideLoadingAnimation.
	 */
	private void showLoadingAnimation(){
		ImageView loadingIcon = (ImageView)findViewById(R.id.loading_animation);
		if(loadingIcon != null){
			loadingIcon.setVisibility(View.VISIBLE);
			if(loadingAnimation == null){
				loadingAnimation = (AnimationDrawable)loadingIcon.getBackground();
			}
			loadingAnimation.start();
		}
	}
	
	private void hideLoadingAnimation(){
		ImageView loadingIcon = (ImageView)findViewById(R.id.loading_animation);
		if(loadingIcon != null){
			loadingIcon.setVisibility(View.GONE);
			if(loadingAnimation == null){
				loadingAnimation = (AnimationDrawable)loadingIcon.getBackground();
			}
			loadingAnimation.stop();
		}
	}

	public final void speak(String text) {
		// Tildes are removed and HTML is turned into plain text before speaking, so markup is
		// never read aloud.
		String ttsText = text.replace("~", "");
		ttsText = Html.fromHtml(ttsText) + "";
		
		if (Preferences.getInstance(this).isTtsOnOff()) {
			if (tts != null) {
				tts.stop();
				// QUEUE_FLUSH, after stop, drops any speech still pending, so only the latest text
				// plays.
				tts.speak(ttsText, TextToSpeech.QUEUE_FLUSH, null);
			} else {
				showToast("抱歉，您的手机未安装TTS语音服务");
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.google.tts")));
			}
		} else {
			// player is created only in initSpeech, so initSpeech must run before speak when the
			// TTS preference is off.
			player.playText(ttsText, null, this);
			showLoadingAnimation();
		}
	}

	public final void hideHint() {
		hintView = (TextView) findViewById(R.id.hint);
		if (hintView != null) {
			hintView.setVisibility(View.GONE);
		}
	}

	public final void showToast(String text) {
		if (this.getApplication() != null) {
			Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Each engine is created at most once, so repeated calls reuse the existing instances.
	 */
	public final void initSpeech() {
		if (tts == null) {
			tts = new TextToSpeech(this, new TtsInitListener(this));
		}
		if (player == null) {
			player = SynthesizerPlayer.createSynthesizerPlayer(this, "appid=YOUR_IFLYTEK_APPID");
		}
	}

	public final void applySettings() {
		if (tts != null) {
			tts.setSpeechRate(Preferences.getInstance(getApplicationContext()).getTtsRate());
			tts.setLanguage(Preferences.getInstance(getApplicationContext()).isTtsUsuk() ? Locale.UK : Locale.US);
		}
		if (player != null) {
			// The stored rate is scaled by 50 for the player, so a rate of 1.0 gives speed 50 and
			// 1.5 gives 75.
			player.setSpeed((int) (Preferences.getInstance(getApplicationContext()).getTtsRate() * 50));
			player.setVoiceName(Preferences.getInstance(getApplicationContext()).isTtsBoy() ? "henry" : "vimary");
		}
	}

	public final boolean isLoading() {
		return loading;
	}

	/**
	 * The progress bar is found once and then reused. The loading flag is what isLoading reports.
	 */
	public final void showLoading() {
		loading = true;
		if (progressBar == null) {
			progressBar = (ProgressBar) findViewById(R.id.loading);
		}
		if (progressBar != null) {
			progressBar.setIndeterminate(true);
			progressBar.setVisibility(View.VISIBLE);
		}
		showLoadingAnimation();
	}

	@Override
	public void finish() {
		// The custom transition is applied only when transitionAnimated is set and the SDK level
		// is above 4. startActivity uses the same check.
		if (transitionAnimated && Build.VERSION.SDK_INT > 4) {
			overridePendingTransition(R.anim.activity_close, R.anim.activity_open);
		}
		super.finish();
	}

	public final void hideLoading() {
		loading = false;
		if (progressBar == null) {
			progressBar = (ProgressBar) findViewById(R.id.loading);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		hideLoadingAnimation();
	}

	public void onMenuKey() {
	}

	public void onBackKey() {
		this.finish();
	}

	@Override
	public void onBufferPercent(int arg0, int arg1, int arg2) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// umeng bug collect
		MobclickAgent.onError(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tts != null) {
			tts.shutdown();
		}
		if (player != null) {
			player.cancel();
		}
	}

	@Override
	public void onEnd(SpeechError arg0) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Menu are consumed here and sent to overridable hooks. By default Back finishes
		// the activity and Menu does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.onBackKey();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			this.onMenuKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);

		// Cancelling the player stops synthesized speech once the activity leaves the foreground.
		if (player != null) {
			player.cancel();
		}
	}

	@Override
	public void onPlayBegin() {
		// Playback has started, so the animation shown by speak is hidden.
		hideLoadingAnimation();
	}

	@Override
	public void onPlayPaused() {

	}

	@Override
	public void onPlayPercent(int arg0, int arg1, int arg2) {
	}

	@Override
	public void onPlayResumed() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so preference changes made elsewhere take effect when the user
		// returns. Engines not yet created are skipped.
		applySettings();
	}

	@Override
	public void startActivity(Intent intent) {
		if (transitionAnimated && Build.VERSION.SDK_INT > 4) {
			overridePendingTransition(R.anim.activity_close, R.anim.activity_open);
		}
		super.startActivity(intent);
	}

}
