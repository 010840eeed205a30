/*
 * Hosts two embedded activities inside a sliding-menu layout and routes the menu and back keys
 * through that layout. onCreate stores the instance in a static field so LeftActivity can finish
 * it. It starts LeftActivity and CenterActivity as local activities and hands their windows to the
 * layout. It also registers with SlideMenuNotifier so the menu can be opened or closed through
 * this class, then runs app setup and the guide. onDestroy undoes the notifier registration and
 * releases the menu dialog.
 */
package com.torvimex.le;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.core.ui.view.SlideMenuListener;
import com.core.ui.view.SlideMenuNotifier;
import com.core.ui.view.SlideMenuRelativeLayout;
import com.torvimex.english.CenterActivity;
import com.torvimex.english.MainHideBannerListener;
import com.torvimex.genglish.AppInitializer;
import com.torvimex.le.ui.MainMenuDialog;
import com.torvimex.le.util.GuideManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

public class MainActivity extends ActivityGroup implements SlideMenuListener {
	SlideMenuRelativeLayout slideMenu;
    /**
     * Set only in onCreate, so finishMainActivity works only after an instance has been created.
     */
    static Activity activity;

   
	public static void finishMainActivity() {
        activity.finish();
	}
	
    
	@Override
	public final void openSlideMenu() {
	    slideMenu.toggleMenu();
	}

	@Override
	public final void closeSlideMenu() {
		slideMenu.closeMenu();
	}

	/**
	 * Applies only once the layout exists. A menu key press opens a closed menu, or else shows
	 * MainMenuDialog. A back press closes an open menu, or shows the dialog when closeMenu reports
	 * there was nothing to close. Both presses return false without reaching super, so the default
	 * menu and back handling never runs for them. Key releases and all other keys go to super.
	 */
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		if(slideMenu != null){
			if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU){
				if(slideMenu.isMenuClosed()){
					slideMenu.toggleMenu();
				}else{
					MainMenuDialog.getInstance(this).show();
				}
			}else if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
				if(!slideMenu.closeMenu()){
					MainMenuDialog.getInstance(this).show();
				}
			}else{
				return super.dispatchKeyEvent(event);
			}
			return false;
		}else{
			return super.dispatchKeyEvent(event);
		}
    }
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);
		MobclickAgent.onError(this);
		activity = this;
		slideMenu = (SlideMenuRelativeLayout)findViewById(R.id.mainSlideMenu);
		
		
		//initilize left menu and slide menu
		Intent leftIntent = new Intent(this,LeftActivity.class);
		Intent centerIntent = new Intent(this,CenterActivity.class);
		// LeftActivity's window becomes the layout's content view and CenterActivity's window
		// becomes its menu view.
		View leftView = getLocalActivityManager().startActivity("Left", leftIntent).getDecorView();
		slideMenu.setContentView(leftView);
		View centerView = getLocalActivityManager().startActivity("Center", centerIntent).getDecorView();
		slideMenu.setMenuView(centerView);
		
		SlideMenuNotifier.getInstance(getApplicationContext()).register(this);

		UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);  //umeng
		
		AppInitializer.init(this);
		
		//判读是否需要显示引导图片
		if(GuideManager.getInstance(this).needShowGuide()){
		    GuideManager.getInstance(this).setGuideShown();
		   findViewById(R.id.main_help).setVisibility(View.VISIBLE);
		   findViewById(R.id.main_help).setBackgroundResource(R.drawable.guide1);
		   findViewById(R.id.main_help).setOnClickListener(new MainHideBannerListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SlideMenuNotifier.getInstance(getApplicationContext()).unregister();
		//UnRegister
		MainMenuDialog.getInstance(this).release();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
