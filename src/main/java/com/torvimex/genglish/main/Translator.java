/*
 * Controls a drawer panel in an Activity with a toggle button that slides the list open or closed,
 * plus previous and next buttons. The constructor looks up the views, registers itself as click
 * listener on the three buttons, and hides the panel layout and the list. toggleList runs a
 * CollapseAnimation on the list, which takes its direction from the list's current top margin, and
 * a PanelAnimationListener then swaps the toggle icon. The constructor also refreshes the online
 * config and stores its "recommends" value in Preferences when one is returned.
 */
package com.torvimex.genglish.main;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torvimex.genglish.R;
import com.torvimex.genglish.auth.ListenerRegistry;
import com.torvimex.genglish.image.AnimationPreparer;
import com.torvimex.genglish.image.CollapseAnimation;
import com.umeng.analytics.MobclickAgent;

public final class Translator implements View.OnClickListener{
	
	 Activity activity;
	/**
	 * 整个箱子
	 */
	LinearLayout panelLayout;
	/**
	 * 控制抽屉打开关闭的图片
	 */
	ImageView toggleButton;
	/** 列表 */
	ListView listView;
	
	ImageView backButton;
	
	ImageView forwardButton;
	
	/**
	 * The activity's content view must already contain panelContent, toggleButton, moveprev,
	 * movenext and llpanel1, because each one is looked up and cast here.
	 */
	public Translator(Activity activity) {
		this.activity=activity;
		
		this.listView = (ListView)this.activity.findViewById(R.id.panelContent);
		this.toggleButton = (ImageView)this.activity.findViewById(R.id.toggleButton);
		toggleButton.setOnClickListener(this);
		this.backButton = (ImageView)this.activity.findViewById(R.id.moveprev);
		backButton.setOnClickListener(this);
		this.forwardButton = (ImageView)this.activity.findViewById(R.id.movenext);
		forwardButton.setOnClickListener(this);
		this.panelLayout=(LinearLayout)this.activity.findViewById(R.id.llpanel1);
		MobclickAgent.updateOnlineConfig(this.activity);
		String recommends = MobclickAgent.getConfigParams(this.activity, "recommends");
		// When no value comes back, nothing is stored.
		if (recommends != null) {
			Preferences.getInstance(activity).setRecKey(recommends);
		} else {
			Preferences.getInstance(activity).getRecKey();
		}
		panelLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}
	
	//-------------------
	//列表开关及动画
	/**
	 * 取得并改变列表的状态
	 * @return 列表已隐藏时为true，否则收起列表并返回false
	 */
	public final boolean isHidden(){
		// Besides reporting, this starts hiding a visible list, so a caller gets false at the
		// moment the hide animation begins.
		if(listView.getVisibility()==View.GONE){
			return true;
		}
		else{
			toggleList();
			return false;
		}
	}
	
	
	/**
	 * 开关列表
	 */
	private void toggleList() {
		AnimationPreparer.getInstance(activity).prepare();
		// A new animation is built on each toggle so that it reads the list's current margin and
		// height.
		Animation animation = new CollapseAnimation(listView);
		animation.setAnimationListener(new PanelAnimationListener(this));
		listView.startAnimation(animation);
	}
	//-----------------------
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.toggleButton:
			toggleList();
			break;
		case R.id.moveprev:
			// The previous/next buttons only notify the registry.
			ListenerRegistry.getInstance().notifyPrevious();
			break;
		case R.id.movenext:
			ListenerRegistry.getInstance().notifyNext();
			break;
		default:
			break;
		}
		
		
	}
	
}
