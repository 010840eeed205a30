/*
 * Base screen for the app's activities, bundling shared view helpers, speech output and lifecycle
 * hooks. Views are looked up lazily by fixed ids and cached, so a subclass layout without such an
 * id turns the matching helper into a no-op. Speech goes through the platform TextToSpeech or the
 * iFlytek SynthesizerPlayer, chosen per call from Preferences; initSpeech must run before speak,
 * onStart applies rate and voice settings, and onPause and onDestroy stop playback. One play-state
 * frame animation is shared by the progress helpers and by speech, which starts it in speak and
 * stops it in onPlayBegin.
 */
package com.torvimex.benglish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.torvimex.benglish.view.LoadingView;
import com.torvimex.genglish.main.Preferences;
import com.torvimex.status.Status;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class BaseActivity extends Activity implements
		SynthesizerPlayerListener {

	private LoadingView loadingView;
	private ProgressBar progressBar;
	protected ListView listView;
	Toast toast;
	private AnimationDrawable animation;
	TextToSpeech tts;
	private SynthesizerPlayer player;
	private boolean loading;

	/**
	 * Caches the LoadingView on first success; returns false while the layout has no LoadingView
	 * under loading_view, which makes showLoadingView and hideLoadingView do nothing.
	 */
	private boolean ensureLoadingView() {
		if (loadingView != null) {
			return true;
		}
		final View loadingView = findViewById(R.id.loading_view);
		if (loadingView == null || !(loadingView instanceof LoadingView)) {
			return false;
		}
		this.loadingView = (LoadingView) loadingView;
		return true;
	}

	/**
	 * Performs a blocking HTTP GET, so it must run off the UI thread; the query always asks for a
	 * page size of 10.
	 */
	public static List fetchWeiboList(int type, String weiboId) {
		String url = "http://api.example/app/weibo.php?size=10&type="
				+ type + "&id=" + weiboId;
		List<Status> statuses = new ArrayList<Status>();
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			StringBuilder sb = new StringBuilder();
			HttpResponse responses = httpClient.execute(httpGet);
			// Lines are appended without separators, which JSON parsing tolerates because line
			// breaks between tokens are only whitespace.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					responses.getEntity().getContent()));
			String line = reader.readLine();
			while (line != null) {
				sb.append(line);
				line = reader.readLine();
			}
			JSONObject object = new JSONObject(sb.toString());
			// Items are read only when rs_code is the string "200"; any other code, or no rs_code
			// at all, yields an empty list.
			if (object.has("rs_code") && object.getString("rs_code").equals("200")) {
				JSONArray array = object.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					{
						// Every field is required: a missing key throws out of the loop, and the
						// catch below returns just the items parsed before it.
						JSONObject jsonObject = array.getJSONObject(i);
						Status item = new Status();
						item.statusId = jsonObject.getString("id");
						item.content = jsonObject.getString("text");
						item.middlePic = jsonObject.getString("bmiddle_pic");
						item.commentCount = jsonObject.getString("comments_count");
						item.thumbnailPic = jsonObject.getString("thumbnail_pic");
						item.createdAt = jsonObject.getString("created_at");
						statuses.add(item);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return statuses;
	}

	private void startFrameAnimation() {
		ImageView iv = (ImageView) findViewById(R.id.play_state_iv);
		if (iv != null) {
			iv.setVisibility(View.VISIBLE);
			// The AnimationDrawable is taken from play_state_iv once and reused by both start and
			// stop; the cast requires that view's background to be a frame animation.
			if (animation == null) {
				animation = (AnimationDrawable) iv.getBackground();
			}
			animation.start();
		}
	}

	private void stopFrameAnimation() {
		ImageView iv = (ImageView) findViewById(R.id.play_state_iv);
		if (iv != null) {
			iv.setVisibility(View.GONE);
			if (animation == null) {
				animation = (AnimationDrawable) iv.getBackground();
			}
			animation.stop();
		}
	}

	protected final void hideLoadingView() {
		if (ensureLoadingView()) {
			loadingView.stop();
		}
	}

	protected final void showTitle(String title) {
		View view = findViewById(R.id.title_text);
		if (view != null && view instanceof TextView) {
			view.setVisibility(View.VISIBLE);
			TextView titleView = (TextView) view;
			titleView.setText(title);
			titleView.setOnClickListener(new CancelClickListener(this));
		}
	}

	protected final void showLoadingView() {
		if (ensureLoadingView()) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.start();
		}
	}

	public final void speak(String text) {
		// Tildes are removed and HTML markup is flattened to plain text before speaking, so
		// "<b>Hi</b>~" is spoken as "Hi".
		String speek = "" + Html.fromHtml(text.replace("~", ""));
		// With the TTS switch on, the platform engine speaks and QUEUE_FLUSH drops any queued
		// utterance; with no engine the user is sent to a store search instead.
		if (Preferences.getInstance(this).isTtsOnOff()) {
			if (tts != null) {
				tts.stop();
				tts.speak(speek, TextToSpeech.QUEUE_FLUSH, null);
			} else {
				showToast("抱歉，您的手机未安装TTS语音服务");
				Uri uri = Uri.parse("market://search?q=com.google.tts");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		} else {
			// This path needs the player created by initSpeech; the frame animation started here
			// runs until onPlayBegin reports that audio has begun.
			player.playText(speek, null, this);
			startFrameAnimation();
		}
	}

	protected final void scrollToTop() {
		if (listView != null) {
			listView.setSelection(0);
		}
	}

	public final void showToast(String text) {
		try {
			// Posting to the UI thread lets background tasks call this directly.
			runOnUiThread(new ShowToastRunnable(this, text));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected final void showBackButton() {
		View view = findViewById(R.id.back_tv);
		if (view != null) {
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(new BackClickListener(this));
		}
	}

	public final void initSpeech() {
		// Each engine is created once, and both are created whatever the preference, so speak can
		// switch paths without another init.
		if (tts == null) {
			tts = new TextToSpeech(this, new TtsInitListener(this));
		}
		if (player == null) {
			player = SynthesizerPlayer.createSynthesizerPlayer(this,
					"appid=" + "YOUR_IFLYTEK_APPID");
		}
	}

	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition exists from API 5, so the slide animation is applied only
		// above DONUT (API 4).
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}

	public final void showProgress() {
		// showProgress and hideProgress drive the same play-state animation as speech, so hiding
		// progress also stops an animation that speak started.
		loading = true;
		if (progressBar == null) {
			progressBar = (ProgressBar) findViewById(R.id.progressbar);
		}
		if (progressBar != null) {
			progressBar.setIndeterminate(true);
			progressBar.setVisibility(View.VISIBLE);
		}
		startFrameAnimation();
	}

	public final void hideProgress() {
		loading = false;
		if (progressBar == null) {
			progressBar = (ProgressBar) findViewById(R.id.progressbar);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		stopFrameAnimation();
	}

	@Override
	public void onBackPressed() {
		// Inside an ActivityGroup such as the tabbed MainActivity, Back is forwarded to the parent
		// so the group's own handling runs.
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onBufferPercent(int percent, int beginPos, int endPos) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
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
	public void onEnd(SpeechError error) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Cancelling here stops synthesized speech when the screen leaves the foreground.
		if (player != null) {
			player.cancel();
		}
	}

	@Override
	public void onPlayBegin() {
		stopFrameAnimation();
	}

	@Override
	public void onPlayPaused() {

	}

	@Override
	public void onPlayPercent(int percent, int beginPos, int endPos) {

	}

	@Override
	public void onPlayResumed() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // umeng
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (tts != null) {
			// Settings are re-read on every start so changes made on another screen apply on
			// return; the player speed is the TTS rate times 50, truncated, so a rate of 1.0 gives
			// 50 and 1.5 gives 75.
			tts.setSpeechRate(Preferences.getInstance(getApplicationContext()).getTtsRate());
			tts.setLanguage(Preferences.getInstance(getApplicationContext()).isTtsUsuk() ? Locale.UK
					: Locale.US);
		}
		if (player != null) {
			player.setSpeed((int) (Preferences.getInstance(getApplicationContext())
					.getTtsRate() * 50f));
			player.setVoiceName(Preferences.getInstance(getApplicationContext()).isTtsBoy() ? "henry" : "vimary");

		}
	}

}
