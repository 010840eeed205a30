/*
 * When an animation ends, asks PermissionManager for external storage write permission on behalf
 * of DiscoveryFragment. A VocabularyPermissionCallback handles the answer.
 */
package com.torvimex.genglish.ui;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;
import com.torvimex.genglish.permission.PermissionManager;

class PermissionAnimatorListener extends AnimatorListenerAdapter {
    final DiscoveryFragment fragment;
    /**
     * Holds the pending callback strongly; each animation end replaces it with a new one.
     */
    VocabularyPermissionCallback callback;

    PermissionAnimatorListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        // PermissionManager holds callbacks weakly: this listener keeps its own until the result comes.
        callback = new VocabularyPermissionCallback(this);
        PermissionManager.getInstance().requestPermissions(this.fragment, permissions, callback);
    }
}
