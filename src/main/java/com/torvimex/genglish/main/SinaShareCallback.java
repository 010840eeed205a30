package com.torvimex.genglish.main;

/**
 * Handles the four-item menu for the sina button. Position 0 shares and stores 0 as the default
 * share, position 1 shares once, and position 2 restores the label and clears sinaBinding. Other
 * positions do nothing, and it always returns true.
 */
final class SinaShareCallback implements MenuItemAction {

    final ShareController controller;

    SinaShareCallback(ShareController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onMenuItemSelected(int index) {
        if (index == 0) {
            controller.shareSina();
            controller.savePendingAction(0);
        } else if (index == 1) {
            controller.shareSina();
        } else if (index == 2) {
            controller.sinaView.setText("新浪微博");
            controller.sinaBinding.clear();
        }
        return true;
    }
}
