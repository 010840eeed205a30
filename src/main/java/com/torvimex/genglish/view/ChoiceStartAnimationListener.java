/*
 * Animation listener holding the ChoiceView it is given; its end callback is empty, so it takes no
 * action.
 */
package com.torvimex.genglish.view;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

class ChoiceStartAnimationListener extends AnimatorListenerAdapter {
    final ChoiceView view;
    ChoiceStartAnimationListener(ChoiceView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation){
    }
}
