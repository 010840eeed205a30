/*
 * Wraps an inflated header and ListView, found by id, into pull-to-refresh and load-more driven by
 * a RefreshListener. onInterceptTouchEvent reports swipes and decides when a pull starts.
 * onTouchEvent then turns a third of the finger travel into header height through onPullDistance,
 * which moves the header from normal to pull to release. Releasing in the release state saves the
 * time and enters loading, which calls onRefresh; the caller ends it with onRefreshComplete.
 * Scrolling near the end of the list calls onLoadMore.
 */
package com.core.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.animation.SlideAnimation;
import com.torvimex.genglish.R;

import java.util.Date;

public class RenrenPull2RefreshListView extends RelativeLayout implements AbsListView.OnScrollListener{

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		  switch (ev.getAction()) {
		    case MotionEvent.ACTION_DOWN:
		      return super.dispatchTouchEvent(ev);

		    case MotionEvent.ACTION_UP:
		    case MotionEvent.ACTION_CANCEL:
		      return super.dispatchTouchEvent(ev);
		    default:
		  	  return super.dispatchTouchEvent(ev);
		  }
	}

	/**
	 * Steps from the top row that onScroll last stored; previousItem never goes below 0.
	 */
	public final void nextItem(){
		listView.setSelection(++scrollPosition);
	}

	public final void previousItem(){
		if (scrollPosition != 0){
			listView.setSelection(--scrollPosition);
		}
	}

	public int scrollPosition;

    private RefreshListener refreshListener;

    /**
     * headerMinHeight holds the last pull height passed to setHeaderHeight and starts at 40 raw
     * pixels. headerMaxHeight is turned into pixels by initView, e.g. 100 at density 2.
     */
    private int headerMinHeight = 40;
    private int headerMaxHeight = 50;
	private int lastMoveDelta;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_LOADING = 3;
    private int headerState;

    private float density;
    public RelativeLayout header;
    private ImageView arrowImage;
    private MyProgressBar progressBar;
    private TextView stateText;
    private TextView timeText;
    
    private RotateAnimation rotateUp;
    private RotateAnimation rotateDown;
    private boolean isArrowUp;

    private boolean isPulling = false;
    private float lastY;
    private int downY;
    
    private ListView listView;
    
    public RenrenPull2RefreshListView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }
    
    @Override
    protected void onFinishInflate() {
    	// Children are looked up after inflation because they exist only then; a missing id leaves
    	// its field null.
    	header = ((RelativeLayout)findViewById(R.id.header));
    	
    	stateText = ((TextView)findViewById(R.id.header_textview));
        timeText = ((TextView)findViewById(R.id.header_time));
        arrowImage = ((ImageView)findViewById(R.id.header_arrow));
        progressBar = ((MyProgressBar)findViewById(R.id.header_progressbar));

        arrowImage.setImageResource(R.drawable.arrow_down);
        
        listView = ((ListView)findViewById(R.id.list_view));
        listView.setOnScrollListener(this);
        timeText.setText("上次：" + getLastRefreshText());
    }
    
    public RenrenPull2RefreshListView(Context context){
        super(context);
        initView(context);
    }

    private void setHeaderState(int state) {
        switch (state) {
        case STATE_NORMAL:
            setHeaderHeight(1);
            break;
        case STATE_PULL:
        	this.header.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            stateText.setText("继续下拉刷新");
            rotateArrow(true);
            break;
        case STATE_RELEASE:
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            stateText.setText("松手开始刷新");
            rotateArrow(false);
            break;
        case STATE_LOADING:
            arrowImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            stateText.setText("努力的加载中");
            setHeaderHeight(headerMaxHeight);

            if(refreshListener != null)
            	refreshListener.onRefresh();
            break;
        }
        headerState = state;
    }

    private void initView(Context context) {
        headerState = STATE_NORMAL;
        density = context.getResources().getDisplayMetrics().density;
        // Converts the 50 dp default to pixels, e.g. 100 at density 2; headerMinHeight is left
        // unconverted.
        headerMaxHeight *= density;

        setVerticalFadingEdgeEnabled(false);
        setVerticalScrollBarEnabled(false);

        // 展开动画
        rotateDown = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDown.setDuration(250L);
        rotateDown.setFillAfter(true);

        // 收起动画
        rotateUp = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUp.setDuration(250L);
        rotateUp.setFillAfter(true);
    }

    private void rotateArrow(boolean down) {
        // The else branch assigns down only when it already equals isArrowUp, so isArrowUp keeps
        // its initial false. The pull state (true) plays rotateUp from -180 to 0, and the release
        // state (false) plays rotateDown from 0 to -180.
        if(isArrowUp != down) {
        	arrowImage.setImageResource(R.drawable.arrow_down);
        	arrowImage.clearAnimation();
        	arrowImage.startAnimation(rotateUp);
        } else{
        	isArrowUp = down;
        	arrowImage.clearAnimation();
        	arrowImage.startAnimation(rotateDown);
        }
    }

    private void setHeaderHeight(int height) {
        // Header height is headerMaxHeight plus the argument, e.g. 100 + 30 = 130 px. The value 1
        // is the reset used by the normal state and leaves headerMinHeight unchanged.
        if(height == 1){
            header.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, headerMaxHeight + 1));
        } else {
        	headerMinHeight = height;
            header.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, headerMaxHeight+height));
        }
    }
    
    private void onPullDistance(int distance) {
        if(distance > 0){
            // Chooses by headerMinHeight, the height from the previous call, so changes lag one
            // move. With headerMaxHeight 100, a previous height of 25 to 99 keeps or enters the
            // pull state, one above 100 enters release, and anything else just sets the height.
            if(headerMaxHeight / 4 <= headerMinHeight && headerMinHeight < headerMaxHeight){
                setHeaderHeight(distance);
                if(headerState == STATE_NORMAL) {
                    stateText.setText("继续下拉刷新");
                    headerState = STATE_PULL;
                    arrowImage.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else if(headerState != STATE_PULL && headerState != STATE_NORMAL) {
                	setHeaderState(STATE_PULL);
                }
            } else {
                if(headerMinHeight > headerMaxHeight) {
                    // Travel past headerMaxHeight is damped: with max 100 and distance 200, h =
                    // 100 + 100*100*2.45/200 = 222.
                    int h = distance > headerMaxHeight ? (int) (headerMaxHeight+(distance-headerMaxHeight)*headerMaxHeight*2.45F/distance) : distance;
                    setHeaderHeight(h);
                    if(headerState != STATE_RELEASE)
                    	setHeaderState(STATE_RELEASE);
                }else
                	setHeaderHeight(distance);
            }

        }
    }

    /**
     * A stored 0 means no refresh has been saved yet. Otherwise the coarsest unit that applies
     * wins: past a day the full local date, past an hour whole hours (150 minutes gives 2), past a
     * minute whole minutes, else the just-now text.
     */
    private String getLastRefreshText(){
    	SharedPreferences sp = getContext().getSharedPreferences("time_saver", 0);
    	long t = sp.getLong("refresh_time", 0L);
    	
    	if (t == 0){
    		return "请爱惜第一次";
    	}
    	
    	long dt = System.currentTimeMillis() - t;
    	
    	if (dt > 24 * 60 * 60 * 1000){
    		return new Date(t).toLocaleString();
    	}

    	if (dt > 60 * 60 * 1000){
    		return dt / (60 * 60 * 1000) + "小时前";
    	}

    	if (dt > 60 * 1000){
    		return dt / (60 * 1000) + "分钟前";
    	}

    	return "刚刚";
    }

    public final ListView getListView(){
    	return listView;
    }

    public final void setRefreshListener(RefreshListener l){
        refreshListener = l;
    }

    public final void onRefreshComplete() {
    	// Does nothing in the normal state, so a second call is a no-op. The header slides up from
    	// headerMaxHeight over 600 ms, and the time label rereads the time saved on release.
    	if(headerState != STATE_NORMAL) {
    		setHeaderState(STATE_NORMAL);
    		TranslateAnimation ta = new TranslateAnimation(0.0F, 0.0F, headerMaxHeight, 1.0F);
    		ta.setDuration(600L);
    		ta.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.accelerate_decelerate_interpolator));
    		header.startAnimation(ta);
    		
    		timeText.setText("上次：" + getLastRefreshText());
    	}
    }
    @SuppressLint("NewApi")
	public final void scrollToTop(){
		listView.smoothScrollToPosition(0);
    }

    @SuppressLint("NewApi")
	public final void scrollToBottom(){
		if (listView.getAdapter() != null && listView.getAdapter().getCount() > 0){
			listView.smoothScrollToPosition(listView.getAdapter().getCount());
		}
    }


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	    // On idle or fling with the last visible row within 3 of the count, e.g. row 17 or later
	    // of 20, onLoadMore is called. It fires on each such state change, so the listener must
	    // tolerate repeats.
	    if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
	      int lastInScreen = view.getCount();
	      if (view.getLastVisiblePosition() >= lastInScreen - 3)
	      {
	    	  if (refreshListener != null){
	    		  refreshListener.onLoadMore();
	    	  }
	      }
	    }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		scrollPosition = firstVisibleItem;
	}

	 @Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	 {
		 boolean intercept = false;
		 // lastY is refreshed on every event, even while loading, so fY is the previous event's y
		 // and lastY - fY is the movement since then.
		 float fY = this.lastY;
		 this.lastY = event.getY();
		 if (headerState != STATE_LOADING)
		 {
			 switch (event.getAction())
			 {
			 case MotionEvent.ACTION_DOWN:
				 downY = (int)event.getY();
				 break;
			 case MotionEvent.ACTION_MOVE:
				 if ((refreshListener != null) && (listView != null) && (listView.getAdapter() != null) && (!listView.getAdapter().isEmpty()))
				 {
					 // Swipes are reported only when a listener exists and the list has data; down
					 // needs more than 20 px since the last event, up more than 10.
					 if (this.lastY > fY + 20.0F)
					 {
						 refreshListener.onSwipeDown();
					 }
					 else if (this.lastY < fY - 10.0F)
					 {
						 refreshListener.onSwipeUp();
					 }
				 }

				 // A pull may start only when SlideAnimation reports the header visible and the
				 // list is at its first row with that row's top at 0, or has no children. The
				 // finger must also have moved down more than 5 px, or a pull or release must
				 // already be under way.
				 if ((SlideAnimation.isVisible(header)) && (listView.getFirstVisiblePosition() == 0))
				 {
					 if ((listView.getChildCount() == 0) || (listView.getChildAt(0).getTop() == 0))
					 {
						 if ((this.lastY - fY > 5.0F) || (headerState == STATE_PULL) || (headerState == STATE_RELEASE))
					 	 {
				    		isPulling = true;
	    		        }
				 	}
				 }
				 break;
			default:
				break;

			 }
			 
			 // Returning true once is enough: Android then sends the rest of the gesture to
			 // onTouchEvent without calling this method again. The inner test can never hold here,
			 // so isPulling is reset for the next gesture.
			 if (isPulling) {
				 if (!isPulling){
					 intercept = true;
				 }
				 isPulling = intercept;
				 intercept = true;
			 }
		  }
		 return intercept;
	 }

	 @Override
	public boolean onTouchEvent(MotionEvent ev)
	 {
		 int action = ev.getAction();
		 switch(action){
		 case MotionEvent.ACTION_DOWN:
		     break;
		 case MotionEvent.ACTION_MOVE:
	     // Batched historical samples are replayed in order so each intermediate height reaches
	     // onPullDistance. The distance is a third of the travel from downY, e.g. 150 px down
	     // gives 50.
	     int historySize = ev.getHistorySize();
	     if (historySize > 0){
	    	 for (int i = 0; i < historySize; i++){
	    		 int y = (int)ev.getHistoricalY(i);
	    		 onPullDistance((y - downY)/3);
	    		 lastMoveDelta = (y - downY)/3;
	    	 }
	     }else{
	    	 int y = (int)ev.getY();
	    	 onPullDistance((y - downY)/3);
	    	 lastMoveDelta = (y - downY)/3;
	     }
		     break;
		 case MotionEvent.ACTION_UP:
		 case MotionEvent.ACTION_CANCEL:
		     // The header is held at twice headerMaxHeight, and the time is saved before loading
		     // so onRefreshComplete can show it. The slide then starts headerMinHeight/density
		     // pixels down, e.g. 100/2.0 = 50.
		     if(headerState == STATE_RELEASE) {
		    	setHeaderHeight(headerMaxHeight);
		        SharedPreferences sp = getContext().getSharedPreferences("time_saver", 0);
		        sp.edit().putLong("refresh_time", System.currentTimeMillis()).commit();
		        
		        setHeaderState(STATE_LOADING);
		        TranslateAnimation ta = new TranslateAnimation(0.0F, 0.0F, headerMinHeight / density, 0.0F);
		        ta.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.accelerate_interpolator));
		        header.startAnimation(ta);
		    } else if(headerState == STATE_PULL) {
		    	// Released during a pull: collapse and slide the header back from the last move's
		    	// offset over 200 ms.
		    	setHeaderState(STATE_NORMAL);
		        TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, (float)lastMoveDelta, 0.0f);
		        ta.setDuration(200L);
		        ta.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.accelerate_decelerate_interpolator));
		        header.startAnimation(ta);
		    } else {
		    	setHeaderState(STATE_NORMAL);
		    }
		        
		     break;
		 }
		 // Always true, so this view keeps receiving the later events of any gesture it starts
		 // handling.
		 return true;
	 }
}
