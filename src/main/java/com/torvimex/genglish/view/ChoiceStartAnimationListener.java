package com.torvimex.genglish.view;

import android.animation.Animator;

import com.torvimex.genglish.helper.AnimationListenerAdapter;

/**
 * Keeps the view, but does nothing when the animation ends.
 */
class ChoiceStartAnimationListener extends AnimationListenerAdapter {
    final ChoiceView view;
    ChoiceStartAnimationListener(ChoiceView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation){
    }
}
