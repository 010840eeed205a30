package com.torvimex.genglish.main;

/**
 * Handles the four-item menu for the renren button. Position 0 shares and stores 2 as the default
 * share, position 1 shares once, and position 2 clears renrenBinding and restores the button
 * label. Every other position is ignored, and it always returns true.
 */
final class RenrenShareCallback implements MenuItemAction {

    final ShareController controller;

    RenrenShareCallback(ShareController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onMenuItemSelected(int index) {
        if (index == 0) {
            controller.shareRenren();
            controller.savePendingAction(2);
        } else if (index == 1) {
            controller.shareRenren();
        } else if (index == 2) {
            controller.renrenBinding.clear();
            controller.renrenView.setText("人人网");
        }
        return true;
    }
}
