package com.torvimex.genglish.view;

import android.animation.Animator;

import com.torvimex.genglish.helper.AnimationListenerAdapter;

/**
 * Passes the animation's end on to view.onSecondAnimationEnd.
 */
class ChoiceSecondEndAnimationListener  extends AnimationListenerAdapter {

    final ChoiceView view;
    ChoiceSecondEndAnimationListener(ChoiceView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation){
        view.onSecondAnimationEnd() ;
    }
}
