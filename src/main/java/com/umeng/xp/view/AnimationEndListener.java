/*
 * Animation listener that reacts only to an animation's end, where it calls onAnimationDone on the
 * ExchangeListView it was built with; start and repeat events do nothing.
 */
package com.umeng.xp.view;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

    final ExchangeListView container;
    
    AnimationEndListener(ExchangeListView container){
        this.container = container;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        container.onAnimationDone();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public void onAnimationStart(Animation animation) {
        
    }

}
