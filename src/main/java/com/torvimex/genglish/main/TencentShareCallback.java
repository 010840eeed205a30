package com.torvimex.genglish.main;

/**
 * Handles the four-item menu for the tencent button. Position 0 shares and stores 1 as the default
 * share, position 1 shares once, and position 2 clears tencentBinding and restores the label.
 * Other positions do nothing, and it always returns true.
 */
final class TencentShareCallback implements MenuItemAction {

    final ShareController controller;

    TencentShareCallback(ShareController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onMenuItemSelected(int index) {
        if (index == 0) {
            controller.shareTencent();
            controller.savePendingAction(1);
        } else if (index == 1) {
            controller.shareTencent();
        } else if (index == 2) {
            controller.tencentBinding.clear();
            controller.tencentView.setText("腾讯微博");
        }
        return true;
    }
}
