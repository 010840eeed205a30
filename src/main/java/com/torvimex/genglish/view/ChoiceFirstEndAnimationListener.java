package com.torvimex.genglish.view;

import android.animation.Animator;

import com.torvimex.genglish.helper.AnimationListenerAdapter;

/**
 * Passes the animation's end on to view.onFirstAnimationEnd.
 */
class ChoiceFirstEndAnimationListener extends AnimationListenerAdapter {

    final ChoiceView view;
    ChoiceFirstEndAnimationListener(ChoiceView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation){
        view.onFirstAnimationEnd();
    }
}
