/*
 * Runs the main reading screen, a ViewPager whose page views stay index-aligned with the items
 * list, so page i shows items.get(i). Content arrives in one of three ways: from WordLoadTask
 * (started by startLoad, reloadPage or loadRandomSource), from the widget's cached items, or from
 * the study panel when offline. showText fills a page's title and translation by splitting the
 * item's content, then requests its image. ImageLoader callbacks match the image key (statusId)
 * against the current page and its neighbours before touching any views, and recycleDistantImages
 * frees bitmaps outside that window. Clicks, long clicks and the back and menu keys drive the
 * playback panels, favorites, speech and popups, and onDestroy removes the registrations made in
 * onCreate.
 */
package com.torvimex.genglish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvimex.genglish.adapter.SimplePagerAdapter;
import com.torvimex.genglish.auth.Listener;
import com.torvimex.genglish.auth.ListenerRegistry;
import com.torvimex.genglish.auth.Observer;
import com.torvimex.genglish.auth.ObserverRegistry;
import com.torvimex.genglish.db.HistoryDao;
import com.torvimex.genglish.image.FlipAnimation;
import com.torvimex.genglish.image.ImageCallback;
import com.torvimex.genglish.image.ImageLoader;
import com.torvimex.genglish.image.Logger;
import com.torvimex.genglish.image.NetworkChecker;
import com.torvimex.genglish.main.AnimationPanel;
import com.torvimex.genglish.main.CollectRepository;
import com.torvimex.genglish.main.MenuPopup;
import com.torvimex.genglish.main.PlaybackListener;
import com.torvimex.genglish.main.Preferences;
import com.torvimex.genglish.main.PromotionScheduler;
import com.torvimex.genglish.main.ShareController;
import com.torvimex.genglish.main.Translator;
import com.torvimex.genglish.util.ActivityTracker;
import com.torvimex.status.Status;
import com.torvimex.genglish.view.LoadingProgress;
import com.torvimex.genglish.widget.WidgetService;
import com.torvimex.le.FavoActivity;
import com.torvimex.le.ImageViewActivity;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 主界面 UI 实现类
 */
@SuppressLint({"HandlerLeak", "HandlerLeak"})
public class GshowActivity extends BaseActivity implements
		View.OnClickListener, View.OnLongClickListener, PlaybackListener, Listener,
		Observer, ImageCallback {

	private final int mode = 2;

	SimplePagerAdapter pagerAdapter;

	/**
	 * The {@link ViewPager} that will host the section contents.
	 */
	ViewPager viewPager;

	/**
	 * 每一页的视图
	 */
	List<View> pageViews = new ArrayList<View>();

	/**
	 * 文章内容条目
	 */
	ArrayList<Status> items = new ArrayList<Status>();

	// Only checked for a "statuses" key: onLoaded(false, ...) starts a restore only when that key
	// is present.
	HashMap<String, Object> extras = new HashMap<String, Object>();

	// 底边栏
	LinearLayout bottomBar;

	int pendingPage = 0;

	/**
	 * 内容加载任务
	 */
	WordLoadTask loadTask;

	/**
	 * 播放控制器
	 */
	public AnimationPanel playbackController;

	/**
	 * 图片加载器
	 */
	ImageLoader imageCache;

	/**
	 * 网络访问状态监测器
	 */
	Translator drawerPanel;

	/**
	 * 文章缓冲机制实现
	 */
	HistoryDao ttsService;

	/**
	 * 弹窗
	 */
	private MenuPopup popupHelper;

	/**
	 * 偏好设置存取器
	 */
	Preferences preferences;

	/**
	 * 连接类型存取器
	 */
	NetworkChecker connectionInfo;

	/**
	 * 收藏管理器
	 */
	private CollectRepository favoriteManager;

	/**
	 * 更新管理器
	 */
	private PromotionScheduler updater;

	// 文字大小
	private int textSize;

	// 底边栏颜色
	private int colorOn, colorOff;

	// 收藏状态图标
	private ImageView favoriteIcon;

	// 提示消息
	Toast toast;

	/**
	 * 显示已加载的图片
	 */
	private void setPageImage(int index, Bitmap bitmap) {
		// The index must be valid in both pageViews and items, so late image callbacks for an
		// out-of-range page are dropped instead of throwing.
		if (index >= 0 && index < pageViews.size() && index < items.size()) {
			String key = items.get(index).statusId;
			View page = (View) pageViews.get(index);
			ImageView imageView = (ImageView) page
					.findViewById(R.id.article_image);
			imageView.setVisibility(View.VISIBLE);
			// Keys are statusIds, so the expand animation plays only the first time an item's
			// image appears, not again after its bitmap was recycled and reloaded.
			if (!animatedKeys.containsKey(key)) {
				imageView.setAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.expand_discrete));
				animatedKeys.put(key, true);
			}
			imageView.setImageBitmap(bitmap);
			// Tapping the image reaches the article_image case in onClick, which opens the item's
			// middlePic full size.
			imageView.setOnClickListener(this);
			// 隐藏加载动作
			page.findViewById(R.id.refresh_progress).setVisibility(View.GONE);
		}
	}

	// Takes several indices so the current and next pages can be filled in one call, as onCreate
	// does with (0, 1). Indices past items are skipped, but the same index is then used on
	// pageViews, so pageViews must be at least as long as items.
	final void showText(int... indices) {
		for (int index : indices) {
			if (index >= 0 && index < items.size()) {
				View page = (View) pageViews.get(index);

				// 设置文本大小
				TextView textView = (TextView) page
						.findViewById(R.id.article_title);
				textView.setTextSize(textSize);

				// 分离英文与中文部分
				String[] strings = splitText(items.get(index).content.toString());
				TextView textView2 = (TextView) page
						.findViewById(R.id.article_content);
				if (TextUtils.isEmpty(strings[1])) {
					textView2.setVisibility(View.GONE);
				} else {
					textView2.setVisibility(View.VISIBLE);
					textView2.setTextSize(textSize);
					textView2.setText(Html.fromHtml(strings[1]));
				}
				textView.setText(Html.fromHtml(strings[0]));
				textView.setMovementMethod(LinkMovementMethod.getInstance());
				textView.setOnLongClickListener(this);
				textView.setOnTouchListener(new WordTouchListener(this));

				// 自动加载图片
				if (playbackController.settingsPanel.isImageEnabled()) {
					imageCache.requestLoad(items.get(index));
				}
			}
		}
	}

	/**
	 * 反转字符串
	 */
	public static String reverse(String text) {
		// Copies characters from last to first, e.g. "abc" gives "cba".
		StringBuilder s = new StringBuilder();
		for (int i = text.length() - 1; i >= 0; i--) {
			s.append(text.charAt(i));
		}
		return s.toString();
	}

	/**
	 * 获取文章内容
	 */
	final void startLoad(boolean update) {
		// Each call replaces loadTask, so onDestroy cancels only the most recently started task.
		loadTask = new WordLoadTask(this, preferences.getTimestamp(), update);
		loadTask.execute();
	}

	/**
	 * 超过一周未刷新则从头加载，否则继续加载
	 */
	final void reloadPage() {
		long now = System.currentTimeMillis();
		// 604800000 ms = 7 × 24 × 3600 × 1000, one week. The stored time is updated first, so any
		// reload within the next week takes the startLoad(true) branch and continues from the
		// saved timestamp instead of "0".
		if (now - preferences.getLastReloadingTime() > 604800000L) {
			preferences.setLastReloadingTime(now);
			loadTask = new WordLoadTask(this, "0", true);
			loadTask.execute();
		} else {
			startLoad(true);
		}
	}

	/**
	 * 分割文本，分为英文部分与中文部分
	 */
	private static String[] splitText(String text) {
		String[] strings = null;
		try {
			int index = -1;
			// The first dash or 【 marks the split. For "Hello world——你好", the text before it is
			// "Hello world", so index is 11 and the parts are "Hello world" and "——你好".
			String reg = ".*[——【].*";
			if (text.matches(reg)) {
				index = text.split("[——【]")[0].length();
			}
			if (index == -1) {
				// Without a dash or bracket, the split falls at the first CJK ideograph. For "Good
				// morning 早上好", index is 13, giving "Good morning " and "早上好".
				reg = ".*[一-龥].*";
				if (text.matches(reg)) {
					index = text.split("[一-龥]")[0].length();
				}
			}
			// If neither pattern matched, index is still -1 and substring throws. The catch then
			// returns the whole text with an empty second part, which is also what happens for
			// null text.
			String str1 = text.substring(0, index);
			String str2 = text.substring(index);
			// Full-width comma, full stop and question mark are turned into ASCII only in the
			// English part, and the Chinese part is kept as is.
			strings = new String[] {
					str1.replaceAll("，", ",").replaceAll("。", ".")
							.replaceAll("？", "?"), str2 };
		} catch (Exception e) {
			strings = new String[] { text, "" };
		}
		return strings;
	}

	// Raw map from statusId to true, where only presence of a key is checked.
	private HashMap animatedKeys = new HashMap();
	Handler loadHandler = new PageLoadHandler(this);

	final View createPageView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the caller adds the view to pageViews and the pager adapter
		// attaches it.
		return inflater.inflate(R.layout.item_background, null);
	}

	// 任务数据源
	String[] sources = new String[] { "dailyenglish", "user_alpha",
			"user_beta", "MiniEnglish", "KoudaiEnglish", "VipMicroEnglish",
			"user_gamma" };

	/**
	 * 随机抓取数据源
	 */
	@Override
	public final void loadRandomSource() {
		// Opens panel 1, the same panel play_next opens, before the load starts.
		playbackController.showPanelAt(1);
		loadTask = new WordLoadTask(this,
				sources[new Random().nextInt(sources.length)]);
		loadTask.execute();
	}

	@Override
	public final void showPreviousPage() {
		viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
	}

	@Override
	public final void showNextPage() {
		viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.activity_gshow);

		// 初始化发音
		initSpeech();

		// 自实现播放控制相关
		playbackController = new AnimationPanel(this);

		// 网络状态
		drawerPanel = new Translator(this);

		// 网络连接信息
		connectionInfo = NetworkChecker.getInstance(getApplicationContext());

		// 偏好设置信息
		preferences = Preferences.getInstance(getApplicationContext());

		// 图片下载功能
		imageCache = ImageLoader.getInstance(this);

		// 弹出框管理器
		popupHelper = MenuPopup.getInstance(getApplicationContext());

		// 配置相关信息
		textSize = preferences.getTextSize();
		colorOn = getResources().getColor(R.color.normal);
		colorOff = getResources().getColor(R.color.dark);
		// These three registrations are undone in onDestroy; otherwise the singletons would keep
		// calling back into a destroyed activity.
		imageCache.setListener(this);
		ListenerRegistry.getInstance().addListener(this);
		ObserverRegistry.getInstance().addObserver(this);

		// 收藏信息
		favoriteManager = CollectRepository.getInstance(getApplicationContext());
		favoriteManager.addListener(this);

		// 更新器
		updater = new PromotionScheduler(this);
		updater.schedule();

		// 界面元素处理
		bottomBar = (LinearLayout) findViewById(R.id.navigation_bar);
		viewPager = (ViewPager) findViewById(R.id.pager);
		favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);

		findViewById(R.id.play_pause).setOnClickListener(this);
		findViewById(R.id.play_pause).setOnLongClickListener(this);
		findViewById(R.id.play_prev).setOnClickListener(this);
		findViewById(R.id.play_next).setOnClickListener(this);
		findViewById(R.id.play_english).setOnClickListener(this);
		findViewById(R.id.play_english).setOnLongClickListener(this);
		favoriteIcon.setOnClickListener(this);
		favoriteIcon.setOnLongClickListener(this);

		// 视觉效果调整
		bottomBar
				.setBackgroundColor(preferences.isLight() ? colorOn : colorOff);

		// 提示效果
		if (preferences.isFirstOpen()) {
			// The flag is cleared before the hint is shown, so the hint appears on the first
			// launch only and is dismissed by the hint_view case in onClick.
			preferences.clearFirstOpen();
			View hintView = (View) findViewById(R.id.hint_view);
			hintView.setVisibility(View.VISIBLE);
			hintView.setBackgroundResource(R.drawable.rebound_indicator);
			hintView.setOnClickListener(this);
		}

		// 启动 widget 服务
		startService(new Intent(this, WidgetService.class));

		// 启动内容缓冲机制
		ttsService = new HistoryDao(getApplicationContext());
		// Opened here and closed in onDestroy.
		ttsService.open();

		// 如果是从 widget 方式跳转
		boolean fromWidget = getIntent().getBooleanExtra("from_widget", false);
		if (fromWidget) {
			if (WidgetService.items != null && WidgetService.items.size() > 0) {
				// One page view is created per copied item, so the pager and items stay
				// index-aligned from the start.
				items.addAll(WidgetService.items);
				for (int i = 0, len = items.size(); i < len; i++) {
					pageViews.add(createPageView());
				}

				pagerAdapter = new SimplePagerAdapter(pageViews);
				viewPager.setAdapter(pagerAdapter);
				viewPager.setOnPageChangeListener(new PageChangeListener(this));
				// At index 0 the pager is already on the target page, so pages 0 and 1 are filled
				// and the item is prepared here directly.
				if (WidgetService.currentIndex == 0) {
					showText(0, 1);
					prepareItem(0);
				} else {
					viewPager.setCurrentItem(WidgetService.currentIndex);
				}// if
			}// if
		} else if (NetworkChecker.getInstance(getApplicationContext()).getNetworkType() == 0) {// 离线模式
			List<Status> list = playbackController.studyPanel.getItems();
			if (list.size() == 0) {
				showToast("您未有离线下载过的数据");
			} else {
				onLoaded(true, list);
				playbackController.studyPanel.startPlaying();
			}
		} else {
			// Type 3 loads at once. Any other connected type shows a popup after 500 ms offering
			// offline or interactive mode, and OfflineOptionListener handles the choice.
			boolean isFourG = connectionInfo.getNetworkType() == 3;
			if (isFourG) {
				startLoad(true);
			} else {
				popupHelper.showDelayed(500, bottomBar, new OfflineOptionListener(this), "离线模式",
						"交互模式");
			}
		}// if else

		// 启动用户反馈提醒
		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.AlertDialog);

		ActivityTracker.register(this);
	}// onCreate

	@Override
	protected void onDestroy() {
		super.onDestroy();
		updater.cancel();
		ttsService.close();
		playbackController.shareController.release();
		if (playbackController.studyPanel.isPlaying()) {
			// The current page index is stored only while the study panel is playing.
			preferences.setOfflinePosition(viewPager.getCurrentItem());
		}
		ListenerRegistry.getInstance().removeListener(this);
		ObserverRegistry.getInstance().removeObserver(this);
		favoriteManager.removeListener(this);
		// No task exists when the content came from the widget or the offline path.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	/**
	 * 记录已经播放过内容
	 */
	final void prepareItem(int i) {
		// The favorite state comes back asynchronously through onCollectedState, which flips the
		// icon. Note that i is not range-checked against items here.
		if (items != null && items.size() > 0) {
			playbackController.setShareItem(items.get(i));
			favoriteManager.checkCollected(items.get(i).statusId);
		}
	}

	/**
	 * 清除超出预定范围内的图片，在进行翻页的时候
	 * 
	 * @param currentPage
	 *            当前页
	 */
	public final void recycleDistantImages(int currentPage) {
		// Keeps images only for currentPage-1 through currentPage+1, the same window onLoaded
		// fills. With currentPage 5 and 10 items, indices 0–3 and 7–9 are evicted.
		int size = items.size();
		if (size > 0) {
			int back = 1;
			int next = 2;
			if (currentPage > back) {
				for (int i = 0; i < currentPage - back; i++) {
					if (i < size) {
						ImageLoader.recycleBitmaps(items.get(i).statusId);
						((ImageView) ((View) pageViews.get(i))
								.findViewById(R.id.article_image))
								.setImageBitmap(null);
					}
				}
			}

			if (currentPage < items.size() - next) {
				for (int i = (currentPage + next); i < items.size(); i++) {
					if (i < size) {
						ImageLoader.recycleBitmaps(items.get(i).statusId);
						((ImageView) ((View) pageViews.get(i))
								.findViewById(R.id.article_image))
								.setImageBitmap(null);
					}// if
				}// for
			}// if
		}// if
	}

	@Override
	public final void onItemAdded(Status item) {
		// The icon flips only if the added item is the one on screen, but the toast is shown in
		// every case.
		if (!items.isEmpty()
				&& items.get(viewPager.getCurrentItem()).statusId.equals(item.statusId)) {
			FlipAnimation animation = new FlipAnimation(favoriteIcon,
					true);
			favoriteIcon.startAnimation(animation);
		}

		if (preferences.isFirstCollect()) {
			// The first-time toast points to the long press on favorite_icon, which onLongClick
			// turns into opening FavoActivity.
			showToast("收藏成功\n长按进入收藏夹哦~");
			preferences.clearFirstCollect();
		} else {
			showToast("收藏成功");
		}
	}

	@Override
	public final void onItemRemoved(Status item) {
		if (!items.isEmpty()
				&& items.get(viewPager.getCurrentItem()).statusId.equals(item.statusId)) {
			FlipAnimation animation = new FlipAnimation(favoriteIcon,
					false);
			favoriteIcon.startAnimation(animation);
		}
		showToast("取消收藏成功");
	}

	@Override
	public final void onCollectedState(boolean favoriteMode) {
		FlipAnimation animation = new FlipAnimation(favoriteIcon,
				favoriteMode);
		favoriteIcon.startAnimation(animation);
	}

	@Override
	public final void onChanged(int size) {
		// Only the visible title is resized now; other pages take textSize when showText runs.
		// With no items, the new size is not stored.
		if (items.size() > 0) {
			textSize = size;
			TextView textView = (TextView) ((View) pageViews.get(viewPager
					.getCurrentItem())).findViewById(R.id.article_title);
			textView.setTextSize(textSize);
		}
	}

	@Override
	public final void onProgress(String url, int total) {
		int index = viewPager.getCurrentItem();
		// Only the current page shows download progress, with its image hidden until setPageImage
		// makes it visible again.
		if (index < items.size() && items.get(index).statusId.equals(url)) {
			View view = (View) pageViews.get(index);
			view.findViewById(R.id.article_image).setVisibility(View.GONE);
			LoadingProgress progress = (LoadingProgress) view
					.findViewById(R.id.refresh_progress);
			progress.setVisibility(View.VISIBLE);
			progress.setProgress(total);
		}
	}

	@Override
	public final void onLoadStart(String url) {
		int index = viewPager.getCurrentItem();
		if (index < items.size() && items.get(index).statusId.equals(url)) {
			View view = (View) pageViews.get(index);
			view.findViewById(R.id.article_image).setVisibility(View.GONE);
			LoadingProgress progress = (LoadingProgress) view
					.findViewById(R.id.refresh_progress);
			progress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onDownloadStart(String url) {
		int index = viewPager.getCurrentItem();
		if (index < items.size() && items.get(index).statusId.equals(url)) {
			View view = (View) pageViews.get(index);
			view.findViewById(R.id.article_image).setVisibility(View.GONE);
			LoadingProgress progress = (LoadingProgress) view
					.findViewById(R.id.refresh_progress);
			progress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onError(String url) {
		int index = viewPager.getCurrentItem();
		if (index < items.size() && items.get(index).statusId.equals(url)) {
			View view = (View) pageViews.get(index);
			// On failure both the image and the spinner are hidden, leaving the page text-only.
			view.findViewById(R.id.article_image).setVisibility(View.GONE);
			view.findViewById(R.id.refresh_progress).setVisibility(View.GONE);
		}
	}

	@Override
	public final void onLoaded(String url, Bitmap bitmap) {
		int index = viewPager.getCurrentItem();
		// Accepts bitmaps for the current page or either neighbour, the same window
		// recycleDistantImages keeps. With page 4 on screen, a key matching item 5 lands on page
		// 5, and any other key is dropped.
		if (index < items.size()) {
			if (items.get(index).statusId.equals(url)) {
				setPageImage(index, bitmap);
			} else if (index > 0 && items.get(index - 1).statusId.equals(url)) {
				setPageImage(index - 1, bitmap);
			} else if (index < items.size() - 1
					&& items.get(index + 1).statusId.equals(url)) {
				setPageImage(index + 1, bitmap);
			}// if
		}// if
	}

	@Override
	public final void onToggled(boolean dayMode) {
		bottomBar.setBackgroundColor(dayMode ? colorOn : colorOff);
	}

	@Override
	public final void onLoaded(boolean enabled, List items) {
		// true saves the given items on a background thread. false restores on a background
		// thread, but only if saved statuses exist in extras; otherwise nothing happens.
		if (enabled) {
			showToast("离线模式 开启");
			showLoading();
			new StatusSaveThread(this, items).start();
		} else if (extras.containsKey("statuses")) {
			showToast("离线模式 关闭");
			showLoading();
			new StatusRestoreThread(this).start();
		}
	}

	@Override
	public void onClick(View view) {
		// The share item is synced to the visible page before any button is handled, so panels
		// opened below act on the displayed item.
		if (items != null && items.size() > 0) {
			playbackController.setShareItem(items
					.get(viewPager.getCurrentItem()));
		}

		switch (view.getId()) {
		case R.id.hint_view:// 提示模糊层
			findViewById(R.id.hint_view).setVisibility(View.GONE);
			break;
		case R.id.play_pause:
			// Panel 0 opens only when the share controller had no pending action to resume.
			if (!playbackController.shareController.resumePendingAction()) {
				playbackController.showPanelAt(0);
			}
			break;
		case R.id.play_prev:
			playbackController.showPanelAt(2);
			break;
		case R.id.play_next:
			playbackController.showPanelAt(1);
			break;
		case R.id.play_english:// 朗读
			if (items != null && items.size() > 0) {
				speak(items.get(viewPager.getCurrentItem()).content);
			}
			break;
		case R.id.favorite_icon:// 收藏当前文章
			if (items != null && items.size() > 0) {
				favoriteManager.collect(items.get(viewPager.getCurrentItem()));
			}
			break;
		case R.id.article_image:// 显示大图
			if (items != null && items.size() > 0) {
				ImageViewActivity.launch(getApplicationContext(),
						items.get(viewPager.getCurrentItem()).middlePic);
			}
			break;
		default:
			break;
		}// switch
	}// onClick

	@Override
	public boolean onLongClick(View v) {
		if (v.getId() == R.id.article_title) {
			popupHelper.show(bottomBar, new MenuClickListener(this), "分享",
					"复制文字", "取消操作");
		} else if (v.getId() == R.id.play_pause) {
			// The cancel-default menu appears only when there is a pending action to cancel.
			if (playbackController.shareController.hasPendingAction()) {
				popupHelper.show(bottomBar, new OptionClickListener(this),
						"取消默认", "取消操作");
			}
		} else if (v.getId() == R.id.favorite_icon) {
			FavoActivity.launch(this);
		} else if (v.getId() == R.id.play_english) {
			if (items != null && items.size() > 0) {
				SetActivity.launch(getApplicationContext(),
						items.get(viewPager.getCurrentItem()).content);
			}
		}
		// Returning false leaves the long press unconsumed, so the view's click handler also runs
		// when the finger lifts.
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent; otherwise the intent is
		// only logged.
		setIntent(intent);
		Logger.log(">>>onnewIntentn");
		ShareController state = playbackController.shareController;
		String s = "???" + intent.toString();
		Logger.log(s);
	}

	@Override
	public final void onBackKey() {
		boolean listHidden = drawerPanel.isHidden();
		// The exit menu appears only when the drawer's list is hidden (isHidden otherwise folds it
		// away) and no panel was closed.
		if (listHidden) {
			if (!playbackController.showPanel()) {
				popupHelper
						.show(bottomBar, new MenuOptionListener(this), "CET-4",
								"更老版本", "重新加载", "正常退出");
			}
		}
	}

	/**
	 * 显示菜单键的效果
	 */
	@Override
	public final void onMenuKey() {
		playbackController.hidePanel();
	}
}
