package com.torvimex.genglish.ui;

/**
 * Refresh the user-info panel of the settings tab when the action is triggered.
 */
class SetFragmentRefreshAction implements BaseActivity.ActionCallback {

    /** Reference to the owning fragment. */
    final SetFragment fragment;

    /**
     * Store the owner for later use.
     */
    SetFragmentRefreshAction(SetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reload the user info.
     */
    @Override
    public void onAction() {
        // Behaves exactly like SetFragmentReloadAction; either can be registered.
        fragment.updateUserInfo();
    }
}
