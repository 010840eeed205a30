package com.torvimex.genglish.ui;

import com.torvimex.genglish.model.AppConfig;

/**
 * Toggle the hint sound of `VocRestudyActivity` from its action bar button.
 */
class VocRestudySoundToggleAction implements BaseActivity.ActionCallback {

    /** Reference to the owning `VocRestudyActivity` instance. */
    final VocRestudyActivity activity;

    /**
     * Store the owning restudy activity so the callback can mutate the live sound flag and show feedback on the same
     * instance.
     */
    VocRestudySoundToggleAction(VocRestudyActivity activity) {
        this.activity = activity;
    }

    /**
     * Flip the sound-enabled flag, persist it under {@code "soundOpen"}, and show the new state to the user.
     */
    @Override
    public void onAction() {
        // The in-memory flag is flipped first so the stored value and the message both use the new
        // state.
        activity.soundEnabled = !activity.soundEnabled;
        // After every toggle, the stored "soundOpen" value equals the activity's flag.
        AppConfig.getInstance().putBoolean("soundOpen", activity.soundEnabled);
        activity.showTitleOnUiThread(activity.soundEnabled ? "已开启提示音" : "已关闭提示音");
    }
}
