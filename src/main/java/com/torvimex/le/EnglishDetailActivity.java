/*
 * Shows one article in a FlipWebView, with a second WebView for a share page, adjustable text size
 * and a share action. launch passes the ArticleEntry as a serializable extra named model, which
 * onCreate reads back before anything uses entry. ContentLoader loads the article URL into the
 * content view while the loading indicator shows, and ContentFlipListener is attached for flip
 * gestures. The chosen font level is kept in the "detail" preferences and restored on the next
 * open.
 */
package com.torvimex.le;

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
import com.torvimex.le.loader.ContentLoader;
import com.torvimex.le.model.ArticleEntry;

public class EnglishDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 内容区域
	 */
	FlipWebView contentView;
	
	/**
	 * 分享视图
	 */
	WebView webView;
	
	ContentLoader contentLoader;

	/**
	 * 当前阅读内容
	 */
	ArticleEntry entry;
	View progressView;

	private SharedPreferences prefs;

	/**
	 * 启动页面
	 * @param context
	 * @param model
	 */
	public static void launch(Context context, ArticleEntry model) {
		Intent intent = new Intent();
		intent.setClass(context, EnglishDetailActivity.class);
		intent.putExtra("model", model);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	/**
	 * 返回
	 */
	@Override
	public final void closeActivity() {
		// While the share page is visible, back steps through its history and then hides it; back
		// finishes the activity only when that page is hidden.
		if (webView.getVisibility() == View.VISIBLE) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				webView.setVisibility(View.GONE);
			}
		} else {
			super.closeActivity();
		}
	}

	private void showToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	/**
	 * 当前内容字体大小级别
	 */
	private int fontSize;

	@Override
	public void onClick(View v) {
		boolean showMsg = false;
		int id = v.getId();
		switch (id) {
		// 分享内容
		case R.id.share:
			// 调用系统
			Context con = getApplicationContext();
			// Shares plain text made of the title and URL; starting from the application context
			// needs the new-task flag.
			String content = entry.title + " " + entry.url;
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, content);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			con.startActivity(intent);
			break;

		// 放大字体
		case R.id.up:
			if (contentView == null)
				break;
			{
				// Levels run 1 to 5: from 5, up gives 6, which is clamped back to 5, so only the
				// "max" toast shows and nothing is saved.
				fontSize++;
				if (fontSize > 5) {
					fontSize = 5;
				} else {
					contentView.getSettings().setTextSize(toTextSize(fontSize));
					saveFontSize(fontSize);
					showMsg = true;
				}
				showToast(showMsg ? "设置成功" : "已经最大");
			}
			break;

		// 减小字体
		case R.id.down:
			if (contentView == null)
				break;
			{
				fontSize--;
				// At level 1, down gives 0, which is kept but neither applied nor saved; the view
				// stays SMALLEST, and the next up returns to 1.
				if (fontSize <= 0) {
					fontSize = 0;
				} else {
					contentView.getSettings().setTextSize(toTextSize(fontSize));
					saveFontSize(fontSize);
					showMsg = true;
				}
				showToast(showMsg ? "设置成功" : "已经最小");
			}
			break;

		// 滚动到顶部
		case R.id.btn_top:
			if (contentView != null) {
				contentView.scrollTo(0, 0);
				showToast("滑动到顶部");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_detail);

		// 设置变量
		entry = (ArticleEntry) getIntent().getSerializableExtra(
				"model");

		progressView = findViewById(R.id.progress);
		progressView.setVisibility(View.GONE);

		// 加载字体设置
		prefs = getSharedPreferences("detail", MODE_PRIVATE);
		// -1 marks a missing value and maps to level 3, NORMAL.
		fontSize = prefs.getInt("font_size", -1);
		fontSize = fontSize == -1 ? 3 : fontSize;
		
		// 初始化分享层
		webView = (WebView) findViewById(R.id.share_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new ShareChromeClient(this));
		webView.setWebViewClient(new WebViewClient());
		webView.setVisibility(View.GONE);
		
		// 初始化内容区域
		contentView = (FlipWebView) findViewById(R.id.content_webview);
		contentView.getSettings().setJavaScriptEnabled(true);
		contentView.getSettings().setTextSize(toTextSize(fontSize));
		// The content view reads only from the WebView cache and does not use the network.
		contentView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		contentView.setWebChromeClient(new ContentChromeClient(this));
		contentView.setWebViewClient(new ContentWebViewClient(this));

		// 加载内容
		contentLoader = new ContentLoader(this);
		showLoading();
		contentLoader.load(contentView, entry.url);
		contentView.setOnFlipListener(new ContentFlipListener(this));

		// 初始化按钮
		findViewById(R.id.next).setVisibility(View.GONE);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.down).setOnClickListener(this);
		findViewById(R.id.up).setOnClickListener(this);
		findViewById(R.id.btn_top).setOnClickListener(this);
	}

	private void saveFontSize(int i) {
		prefs.edit().putInt("font_size", i).commit();
	}

	private static WebSettings.TextSize toTextSize(int fontSize) {
		WebSettings.TextSize size = WebSettings.TextSize.NORMAL;
		// Levels outside 1 to 5, such as 0, fall back to NORMAL.
		switch (fontSize) {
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
		}
		return size;
	}
}
