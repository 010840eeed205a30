/*
 * Article detail screen. It reads an EnglishItem from the "model" extra and loads its url through
 * WordHelper into a FlipWebView, using cache-only loading and a stored font size. Buttons share
 * the article, make the font smaller or larger, and scroll back to the top. A second WebView for a
 * popup dictionary starts hidden; back first walks its history, then hides it, and only then
 * leaves the screen. The font size is a level from 1 to 5, mapped by toTextSize and saved in the
 * "detail" preferences under "font_size".
 */
package com.torvimex.english;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.core.ui.view.FlipWebView;
import com.torvimex.genglish.R;
import com.torvimex.le.helper.WordHelper;
import com.torvimex.le.model.EnglishItem;

public class EnglishDetailActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public final void handleBack() {
		// Back order: step back in the popup's history, then hide the popup, then finish the
		// screen.
		if (popupWebView.getVisibility() == View.VISIBLE) {
			if (popupWebView.canGoBack()) {
				popupWebView.goBack();
				return;
			}
			popupWebView.setVisibility(View.GONE);
		}else {
			super.handleBack();
		}
	}
	
	private void showLongToast(String t) {
		Toast.makeText(getApplicationContext(), t, Toast.LENGTH_LONG).show();
	}

	FlipWebView webView;
	EnglishItem entry;

	View progressView;
	WordHelper wordHelper;
	private SharedPreferences prefs;
	private int fontSizeLevel;
	WebView popupWebView;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context. The entry travels as a
	 * Serializable and is read back in onCreate.
	 */
	public static void launch(Context context, EnglishItem entry) {
		Intent intent = new Intent();
		intent.setClass(context, EnglishDetailActivity.class);
		intent.putExtra("model", entry);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.entry_detail);
		
		entry = (EnglishItem) getIntent().getSerializableExtra("model");
		progressView = findViewById(R.id.progress_detail);
		progressView.setVisibility(View.GONE);
		prefs = getSharedPreferences("detail", 0);
		//字体大小
		fontSizeLevel = prefs.getInt("font_size", -1);
		// -1 means no saved size, so the default is level 3, which toTextSize maps to NORMAL.
		if (fontSizeLevel == -1) {
			fontSizeLevel = 3;
		}
		//点词初始化
		popupWebView = (WebView) findViewById(R.id.webView_popup_dict);
		//设置WebView属性，能够执行Javascript脚本
		popupWebView.getSettings().setJavaScriptEnabled(true);
		popupWebView.setWebChromeClient(new DetailWebChromeClient(this));
		popupWebView.setWebViewClient(new WebViewClient());
		popupWebView.setVisibility(View.GONE);
		webView = (FlipWebView) findViewById(R.id.webView_detail);
		//设置WebView属性，能够执行Javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		//字体大小
		webView.getSettings().setTextSize(
				toTextSize(fontSizeLevel));
		//缓存
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		webView.setWebChromeClient(new FlipWebChromeClient(this));
		webView.setWebViewClient(new FlipWebViewClient(this));
		// Loading is shown just before the article load starts.
		wordHelper = new WordHelper(this);
		//加载进度[动画]
		this.showLoading();
		//加载文章内容
		wordHelper.loadArticle(webView, entry.url);
		webView.setScrollListener(new EnglishDetailScrollListener(this));
		//隐藏此view
		findViewById(R.id.bottom_toolbar).setVisibility(View.GONE);
		//按钮点击
		findViewById(R.id.detail_share).setOnClickListener(this);
		findViewById(R.id.detail_fontsize_small).setOnClickListener(this);
		findViewById(R.id.detail_fontsize_large).setOnClickListener(this);
		findViewById(R.id.detail_back_top).setOnClickListener(this);
	}
	
	private void saveFontSize(int i) {
		// commit writes the preference synchronously before returning.
		prefs.edit().putInt("font_size", i).commit();
	}

	/**
	 * Levels 1 to 5 map from SMALLEST to LARGEST; any other value, including 0, maps to NORMAL.
	 */
	private static WebSettings.TextSize toTextSize(int i) {
		WebSettings.TextSize size;
		switch (i) {
		case 1:
			size = WebSettings.TextSize.SMALLEST;
			break;
		case 2:
			size = WebSettings.TextSize.SMALLER;
			break;
		case 3:
			size = WebSettings.TextSize.NORMAL;
			break;
		case 4:
			size = WebSettings.TextSize.LARGER;
			break;
		case 5:
			size = WebSettings.TextSize.LARGEST;
			break;
		default:
			size = WebSettings.TextSize.NORMAL;
			break;
		}
		return size;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_share: {
			Context context = getApplicationContext();
			// The shared text is the title, a space and the url. It is sent through the
			// application context, which is why NEW_TASK is added.
			String text = entry.title + " " + entry.url;
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, text);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			break;
		}
		case R.id.detail_fontsize_small:
			if (webView != null) {
				boolean result = true;
				// Starting from 2, the level becomes 1, and SMALLEST is applied and saved.
				// Starting from 1, it becomes 0 and is refused, so nothing is applied or saved;
				// the next larger press brings it back to 1.
				fontSizeLevel --;
				if (fontSizeLevel <= 0) {
					//最小
					fontSizeLevel = 0; 
					result = false;
				}else {
					webView.getSettings().setTextSize(
							toTextSize(fontSizeLevel));
					//保存
					saveFontSize(fontSizeLevel);
				}
				showLongToast(result ? "设置成功" : "已经最小");
			}
			break;
		case R.id.detail_fontsize_large:
			if (webView != null) {
				boolean result = true;
				fontSizeLevel ++;
				// Starting from 5, the level would be 6, so it is clamped back to 5 and the
				// "already largest" toast is shown.
				if (fontSizeLevel > 5) {
					//如果越界
					fontSizeLevel = 5; 
					result = false;
				}else {
					webView.getSettings().setTextSize(
							toTextSize(fontSizeLevel));
					//保存
					saveFontSize(fontSizeLevel);
				}
				showLongToast(result ? "设置成功" : "已经最大");
			}
			break;
		case R.id.detail_back_top:
			if (webView != null) {
				webView.scrollTo(0, 0);
				showLongToast("滑动到顶部");
			}
			break;
		}
	}

}
