/*
 * Handles the storage permission request started by PermissionAnimatorListener. When all
 * permissions are granted it opens VocabularyActivity from the fragment's activity; a denial shows
 * a toast asking for the grant.
 */
package com.torvimex.genglish.ui;

import android.widget.Toast;

import com.torvimex.genglish.permission.PermissionCallback;

class VocabularyPermissionCallback extends PermissionCallback {
    final PermissionAnimatorListener parent;

    VocabularyPermissionCallback(PermissionAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAllGranted() {
        VocabularyActivity.start(this.parent.fragment.getActivity());
    }

    @Override
    public void onPermissionDenied(String permission) {
        Toast.makeText(this.parent.fragment.getContext(), "请授权使用", Toast.LENGTH_SHORT).show();
    }
}
