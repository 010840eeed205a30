/*
 * Wraps a view inflated from a given layout id and shows or hides the image child whose id c.y
 * gives, animating it while loading. The constructor inflates at once and throws if that fails, so
 * the other methods can rely on rootView being non-null.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import lombok.SneakyThrows;

public class LoadingIndicator {
    private Context context;

    private int layoutId;
    private View rootView;

    @SneakyThrows
    public LoadingIndicator(Context context, int layout_id) {
    	this.context = context;
    	layoutId = layout_id;

    	LayoutInflater layoutInflater = (LayoutInflater)
        this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
        	rootView = layoutInflater.inflate(layoutId, null);
        }catch (Exception e) {
        	throw e;
		}
        
        if(rootView == null){
        	throw new Exception("Failed to inflate " + layoutId);
        }
    }

    public View getRootView() {
    	return rootView;
    }

    public void setClickListener(View.OnClickListener callback) {
    	rootView.setOnClickListener(callback);
    }
    
    /**
     * Does nothing when the layout has no such image. Otherwise it makes the image visible and
     * starts the a_2.d animation with a linear interpolator, so it runs at an even rate, with an
     * af listener attached.
     */
    public void startLoading() {
    	ImageView loadingIndicator = (ImageView) rootView
            .findViewById(com.umeng.xp.a.c.y(context));
    	if (loadingIndicator != null) {
    		loadingIndicator.setVisibility(View.VISIBLE);
            Animation animation;
            animation = AnimationUtils.loadAnimation(context,
            		com.umeng.xp.a.a_2.d(context));
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new af(this));
            loadingIndicator.startAnimation(animation);
    	}
    }
    
    /**
     * Hides the image with GONE so it takes no layout space; a missing image is ignored.
     */
    void stopLoading() {
    	ImageView loadingIndicator = (ImageView) rootView
            .findViewById(com.umeng.xp.a.c.y(context));
    	if(loadingIndicator != null) {
    		loadingIndicator.setVisibility(View.GONE);
    	}
    }
}
