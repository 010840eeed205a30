/*
 * Article reader that opens the item's "url" in a WebView. A JavaScript bridge routes image taps
 * from the page to ImageShowActivity. The read-aloud mode is driven by SpeechManager: collectText
 * walks a parsed element tree, and splitSentences cuts its text into alternating Latin and Chinese
 * runs stored in sentences. speekViews and audioTexts are indexed in parallel by speekIndex, and
 * SpeechListener advances that index after each completed utterance, then calls speakSentence for
 * the next one. The speak panel slides in and out with TranslateAnimation, and onDestroy tears
 * down the WebView and the speech engine.
 */
package com.torvimex.genglish.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.SpeechManager;
import com.torvimex.genglish.view.SpeekTextView;

import java.util.List;

import org.jsoup.nodes.Element;

public class DetailActivity extends BaseActivity {
    private WebView webView;
    AVObject article;
    TextView speekButton;
    private SpeechListener speechListener;
    List<String> sentences;
    List<SpeekTextView> speekViews;
    List<String> audioTexts;

    Handler handler;

    /**
     * Index into speekViews and audioTexts of the sentence being read. Both lists must have an
     * entry at this index whenever speakSentence runs.
     */
    int speekIndex = 0;
    View speakPanel;
    LinearLayout speakContent;
    String currentText;
    private ScrollView scrollView;
    TextView playButton;

    int lastIndex = -1;
    /**
     * Starts as 8 and is converted to pixels in onCreate as 8 × density; for example, density 3.0
     * gives 24.
     */
    int panelHeight = 8;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen. The whole AVObject is
     * passed under the key "url".
     */
    public static void start(Context context, AVObject item) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("url", item);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as start, but adds a "tag" extra. The presence of that extra keeps the bottom bar
     * visible in onCreate.
     */
    public static void startWithTag(Context context, AVObject item) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("url", item);
        intent.putExtra("tag", "tag");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isChinese(char c) {
        // Covers the CJK ideograph range U+4E00 to U+9FA5, so full-width punctuation such as "，"
        // (U+FF0C) is not counted.
        if (c >= 0x4E00 && c <= 0x9FA5)
            return true;
        return false;
    }

    private static boolean isLetter(char c) {
        // ASCII letters only: 65 to 90 is A–Z and 97 to 122 is a–z. Digits, spaces and accented
        // letters return false.
        if (c > 64 && c < 91 || c > 96 && c < 123)
            return true;
        return false;
    }

    final boolean startsWithLetter(String s) {
        // The second character is also checked, so text opening with one non-letter, such as a
        // quote before "Hello", still counts as Latin. s must be non-empty, or charAt(0) throws.
        return isLetter(s.charAt(0)) || s.length() > 1 && isLetter(s.charAt(1));
    }

    /**
     * Splits the text into alternating runs of Latin and Chinese text.
     */
    private void splitSentences(String original) {
        // Tracks which kind of run is open. A new run starts when an ideograph follows Latin text,
        // or when an ASCII letter follows anything else. For example, "Hi 你好 ok" yields "Hi ", "你好
        // " and "ok".
        boolean endswithLetter = startsWithLetter(original);
        int startIndex = 0;
        for (int i = 0; i < original.length(); i++) {
            char ch = original.charAt(i);
            if (endswithLetter) {
                if (isChinese(ch) && ch != "，".charAt(0) && ch != ",".charAt(0) && ch != "；".charAt(0)) {
                    sentences.add(original.substring(startIndex, i));
                    endswithLetter = false;
                    startIndex = i;
                }
            } else {
                if (isLetter(ch)) {
                    sentences.add(original.substring(startIndex, i));
                    endswithLetter = true;
                    startIndex = i;
                }
            }
        }
        // startIndex is still 0 when no switch happened, and the whole string is one run.
        // Otherwise the open tail run is added.
        if (startIndex == 0) {
            sentences.add(original);
        } else {
            sentences.add(original.substring(startIndex));
        }
    }

    /**
     * Recurses until children() has exactly one entry, then splits the trimmed child(0).text() text. Blank text
     * is skipped. sentences must already exist.
     */
    void collectText(Element element) {
        // An element with no children loops over nothing and adds nothing. Text is therefore read
        // only through a parent that has exactly one child.
        if (element.children().size() == 1) {
            String text = element.child(0).text();
            if (!TextUtils.isEmpty(text.trim())) {
                splitSentences(text.trim());
            }
        } else {
            for (Element child : element.children()) {
                collectText(child);
            }
        }
    }

    final void speakSentence(String mode) {
        final SpeekTextView t = speekViews.get(speekIndex);
        // Scrolls so the current sentence view's top edge is at the top of the ScrollView before
        // speech is requested.
        scrollView.smoothScrollTo(0, t.getTop());
        SpeechManager.getInstance().controlSpeech(audioTexts.get(speekIndex), mode, speechListener);
    }

    final void showSpeakPanel() {
        speakPanel.setVisibility(View.VISIBLE);
        // Slides the panel up from one full height below its place (fromY 1f) to its place (toY
        // 0f). setFillAfter keeps the end position after the 666 ms run.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        trans.setFillAfter(true);
        trans.setDuration(666);
        trans.setAnimationListener(new SlideInListener(this));
        speakPanel.startAnimation(trans);
    }

    final void hideSpeakPanel() {
        // Reverse of showSpeakPanel: moves from the panel's place to one height below. This method
        // does not change visibility; SlideOutListener receives the end of the animation.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        trans.setFillAfter(true);
        trans.setDuration(666);
        trans.setAnimationListener(new SlideOutListener(this));
        speakPanel.startAnimation(trans);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        article = getIntent().getParcelableExtra("url");
        scrollView = (ScrollView) findViewById(R.id.detail_scrollview);
        speekButton = (TextView) findViewById(R.id.speek);
        speechListener = new SpeechListener();
        panelHeight = (int) (panelHeight * getResources().getDisplayMetrics().density);
        handler = new DetailHandler(this);

        // Without an article or its "url" field the screen finishes at once, and none of the views
        // below are wired.
        if (article != null && article.has("url")) {
            if (!getIntent().hasExtra("tag")) {
                findViewById(R.id.detail_bottom).setVisibility(View.GONE);
            }
            findViewById(R.id.set).setOnClickListener(new OpenDialogListener(this));
            speekButton.setOnClickListener(new ReadAloudClickListener(this));

            speakPanel = findViewById(R.id.detail_sv);
            speakContent = (LinearLayout) findViewById(R.id.detail_sv_content);
            playButton = (TextView) findViewById(R.id.detail_play);
            playButton.setText("进入朗读模式");
            playButton.setOnClickListener(new ReadToggleClickListener(this));

            showBackButton();
            showTitle("");
            showRightButton("评论", new CommentActionCallback(this));

            webView = (WebView) findViewById(R.id.detailweb);
            // The overridden shouldOverrideUrlLoading returns the default, so links load inside
            // this WebView. onPageFinished installs the image click hook.
            webView.setWebViewClient(new PageWebViewClient());

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setDomStorageEnabled(true);

            webView.setWebChromeClient(new WebChromeClient());

            webView.loadUrl(article.get("url").toString());
            // The name "imagelistner" must match window.imagelistner in the script injected by
            // onPageFinished.
            webView.addJavascriptInterface(new JsImageBridge(this), "imagelistner");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes the WebView from its parent before destroy(). Any exception in this block is
            // swallowed, and webView is set to null afterward either way.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeAllViews();
                webView.removeAllViews();
                webView.destroy();
            }
            SpeechManager.getInstance().destroy();
        } catch (Exception e) {
        }
        webView = null;
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Forward clicks on every image of the page to the "imagelistner" bridge
            view.loadUrl("javascript:(function(){"
                    + "var objs = document.getElementsByTagName(\"img\"); "
                    + "for(var i=0;i<objs.length;i++)  " + "{"
                    + "    objs[i].onclick=function()" + "      {"
                    + "          window.imagelistner.openImage(this.src);"
                    + "      }" + "  }" + "})()");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public class JsImageBridge {
        private Context context;

        public JsImageBridge(Context context) {
            this.context = context;
        }

        /** Called by the page's script when an image is tapped: shows it full screen. */
        @android.webkit.JavascriptInterface
        public void openImage(String url) {
            // Wraps the URL in a new, unsaved AVObject under "bmiddle_pic", the same field
            // CardActivity reads for its image.
            AVObject image = new AVObject();
            image.put("bmiddle_pic", url);
            ImageShowActivity.start(context, image);
        }
    }

    /**
     * Maps synthesizer callbacks onto the speak button label and the per-sentence progress, and
     * chains the sentences one after another.
     */
    public class SpeechListener implements SynthesizerListener {

        @Override
        public void onSpeakBegin() {
            speekButton.setText("暂停");
        }

        @Override
        public void onBufferProgress(int progress, int start, int end, String msg) {
        }

        @Override
        public void onSpeakPaused() {
            speekButton.setText("播放");
        }

        @Override
        public void onSpeakResumed() {
            speekButton.setText("暂停");
        }

        @Override
        public void onSpeakProgress(int percent, int start, int end) {
            try {
                // Any exception is ignored, for example when speekViews is still null or
                // speekIndex is out of range.
                final SpeekTextView t = speekViews.get(speekIndex);
                t.setProgress(percent);
            } catch (Exception e) {
            }
        }

        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // Marks the finished sentence as fully read before moving on.
            onSpeakProgress(100, 0, 0);
            // Advances while more audio texts remain. With 3 texts, completing indexes 0 and 1
            // each starts the next sentence, and completing index 2 resets speekIndex to 0 and
            // restores the label. The error argument is not consulted, so a sentence that ended
            // with an error is followed like a finished one.
            if (speekIndex < audioTexts.size() - 1) {
                speekIndex++;
                speekButton.setText("合成中");
                speakSentence("朗读");
            } else {
                speekIndex = 0;
                speekButton.setText("朗读");
            }
        }
    }


}
