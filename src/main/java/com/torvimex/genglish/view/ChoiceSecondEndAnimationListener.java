/*
 * When the animation ends, including after a cancel, calls onSecondAnimationEnd on the ChoiceView
 * given to the constructor; other animation events are ignored.
 */
package com.torvimex.genglish.view;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

class ChoiceSecondEndAnimationListener  extends AnimatorListenerAdapter {

    final ChoiceView view;
    ChoiceSecondEndAnimationListener(ChoiceView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation){
        view.onSecondAnimationEnd() ;
    }
}
