/*
 * Builds an auto-scrolling, endlessly looping image gallery of ad items inside a caller-supplied
 * container. The constructor inflates the layout, shows the progress view and requests data
 * asynchronously. When the data callback succeeds it calls setupGallery, which creates one page
 * and one pointer dot per item, installs the adapter and listeners and selects the center
 * position. Gallery positions start at 500 and toRealPosition maps them onto list indexes, so the
 * adapter, click and select listeners share dataList, pageViews and pointViews by index. The
 * scroll timer calls onDone, which advances the selection by one when the gallery is visible and
 * untouched, then starts the next timer.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.common.Log;
import com.umeng.common.ResourceFinder;
import com.umeng.common.util.DensityUtil;
import com.umeng.xp.AdItem;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.ScrollTimer;
import com.umeng.xp.controller.ScrollTimerThread;
import com.umeng.xp.res.AnimIds;

import java.util.ArrayList;
import java.util.List;

public class ExchangeGalleryView implements ScrollTimer.DoneCallback{
	static final String TAG = ExchangeGalleryView.class.getName();
	Animation pageAnimation;
	boolean animating;
	Context context;
	ExchangeDataService dataService;
	boolean autoScroll = true;
	private ViewGroup container;
	ViewGroup errorView;
	/**
	 * Raw lists: dataList holds AdItem objects, pageViews the RelativeLayout pages and pointViews
	 * the ImageView dots, all indexed alike.
	 */
	List dataList;
	List pageViews;
	List pointViews;
	ScrollTimerThread autoScrollThread;
	ResourceFinder resources;
	public ExchangeGalleryView(Context context, ViewGroup container, ExchangeDataService dataService) {
		this.context = context;
		this.container = container;
		this.dataService = dataService;
		resources = ResourceFinder.getInstance(context);
		pageAnimation = AnimationUtils.loadAnimation(this.context, AnimIds.galleryPage(this.context));
		// Each page animation lasts 2000 ms.
		pageAnimation.setDuration(2000);
		pageAnimation.setAnimationListener(new GalleryAnimationListener(this));
		initViews();
		dataService.requestDataAsyn(this.context, new GalleryDataCallback(this));
	}
	/**
	 * Starting gallery position; since the adapter reports Integer.MAX_VALUE items, starting at
	 * 500 leaves 500 steps of backward scrolling.
	 */
	private final int centerPosition = 500;
	int currentPosition = centerPosition;
	/**
	 * Upper bound on item count; the data callback trims the list to this many.
	 */
	final int maxPoints = 10;
	// maps the endless gallery position onto an index of the data list
	int toRealPosition(int i) {
		// With 3 items, 500 maps to 0, 502 to 2 and 503 to 0; for 499, (499 - 500) % 3 is -1 in
		// Java, so 3 is added, giving 2. dataList must be non-empty, since the modulo divides by
		// its size.
		int pos = (i - centerPosition) % dataList.size();
		if(pos < 0)
			pos += dataList.size();
		return pos;
	}
	/**
	 * Builds one pointer dot, added to the pointer layout, and one RelativeLayout page wrapping a
	 * GalleryImageView per data item, so both lists follow dataList order.
	 */
	private void setupPages(View rootView) {
		ViewGroup pointerlayout = (ViewGroup) rootView.findViewById(resources.id("umeng_xp_gallery_pointer"));
		pointViews = new ArrayList();
		pageViews = new ArrayList();
		new DensityUtil(context);
		int height = DensityUtil.dpToPx(10);
		int width = DensityUtil.dpToPx(15);
		for(int i = 0 ; i < dataList.size(); i++) {
			ImageView point = new ImageView(context);
			point.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
			point.setImageResource(resources.drawable("umeng_xp_point_normal"));
			point.setLayoutParams(lp);
			pointViews.add(point);
			pointerlayout.addView(point, lp);
			ImageView page = new GalleryImageView(this, context);
			RelativeLayout pageLayout = new RelativeLayout(context);
			ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			pageLayout.addView(page, lp2);
			pageViews.add(pageLayout);
		}
	}
	
	/**
	 * Hides the entity, progress and error views, then shows the given one, so exactly one of them
	 * is visible.
	 */
	void showOnly(ViewGroup viewGroup) {
		entityView.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		viewGroup.setVisibility(View.VISIBLE);
	}
	
	private ViewGroup rootView;
	private UGallery gallery;
	private ViewGroup entityView;
	private ViewGroup progressView;
	
	/**
	 * Inflates the gallery layout, looks up its four parts by resource id and attaches it to fill
	 * the container, showing the progress view until data arrives.
	 */
	private void initViews() {
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = (ViewGroup) li.inflate(resources.layout("umeng_xp_large_gallery"), null);

		gallery = (UGallery) rootView.findViewById(resources.id("umeng_xp_gallery"));
		entityView = (ViewGroup) rootView.findViewById(resources.id("umeng_xp_gallery_entity"));
		progressView = (ViewGroup) rootView.findViewById(resources.id("umeng_xp_gallery_progress"));
		errorView = (ViewGroup) rootView.findViewById(resources.id("umeng_xp_gallery_errorpage"));
		
		showOnly(progressView);
		ViewGroup.LayoutParams rootLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(rootView, rootLp);
	}
	
	/**
	 * Removes in place every item whose displayStyle is not 1; looping over a copy keeps the
	 * removals from disturbing the iteration.
	 */
	protected void filterItems(List dataList) {
		for(AdItem item : new ArrayList<AdItem>((List<AdItem>)dataList)) {
			if(item.displayStyle != 1) {
				dataList.remove(item);
			}
		}
		
	}
	/**
	 * Runs once data is loaded and trimmed. Pages are built before the adapter is set because
	 * getView reads pageViews, and selecting centerPosition fires the select listener, which sets
	 * the dots and currentPosition.
	 */
	protected void setupGallery() {
		gallery.setOnTouchListener(new GalleryTouchListener(this));
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		setupPages(rootView);
		gallery.setAdapter(new GalleryAdapter(this));
		gallery.setOnItemSelectedListener(new GallerySelectListener(this));
		gallery.setSelection(centerPosition);
		
		showOnly(entityView);
	}
	@Override
	public void onDone() {
		// Advances only when there are pages, the user is not touching, auto-scroll is on, the
		// container is partly on screen with its window visible, and no launcher dialog is
		// showing.
		if(pageViews != null && pageViews.size() > 0 
				&& !gallery.isTouch() && autoScroll && container.getLocalVisibleRect(new Rect()) 
				&& container.getWindowVisibility() ==  View.VISIBLE
				&& !ExchangeLauncher.isDialogShowing()) {
			// Makes getView start the page animation; GalleryAnimationListener clears the flag
			// when it ends.
			this.animating = true;
			Log.debug(TAG, "timeup pos=" + currentPosition);
			gallery.setSelection(++currentPosition);
		}
		// A new timer starts whether or not the page advanced, so checking continues while the
		// gallery is hidden.
		autoScrollThread = new ScrollTimerThread(this);
		autoScrollThread.start();
	}
	
}
