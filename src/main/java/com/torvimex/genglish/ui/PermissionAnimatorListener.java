package com.torvimex.genglish.ui;

import android.animation.Animator;

import com.torvimex.genglish.helper.AnimationListenerAdapter;
import com.torvimex.genglish.permission.PermissionManager;

/**
 * Waits for the animation to end, then requests WRITE_EXTERNAL_STORAGE. The vocabulary screen
 * opens only if permission is granted.
 */
class PermissionAnimatorListener extends AnimationListenerAdapter {
    final DiscoveryFragment fragment;

    PermissionAnimatorListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionManager.getInstance().requestPermissions(this.fragment, permissions, new VocabularyPermissionCallback(this));
    }
}
