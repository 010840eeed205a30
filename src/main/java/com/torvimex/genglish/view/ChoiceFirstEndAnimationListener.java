/*
 * When the animation ends, calls onFirstAnimationEnd on the ChoiceView passed to the constructor.
 * On Android this also happens after a cancel.
 */
package com.torvimex.genglish.view;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

class ChoiceFirstEndAnimationListener extends AnimatorListenerAdapter {

    final ChoiceView view;
    ChoiceFirstEndAnimationListener(ChoiceView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation){
        view.onFirstAnimationEnd();
    }
}
