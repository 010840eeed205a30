package com.torvimex.genglish.ui;

/**
 * Refresh the user-info panel of the settings tab when the action is triggered.
 */
class SetFragmentReloadAction implements BaseActivity.ActionCallback {

    /** Reference to the owning fragment. */
    final SetFragment fragment;

    /**
     * Store the owner for later use.
     */
    SetFragmentReloadAction(SetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reload the user info.
     */
    @Override
    public void onAction() {
        // Behaves exactly like SetFragmentRefreshAction; either can be registered.
        fragment.updateUserInfo();
    }
}
