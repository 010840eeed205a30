package com.torvimex.genglish.main;

/**
 * Handles the four-item menu that ShareController.onLongClick shows for the qzone button. Position
 * 0 shares and stores 3 as the default share, position 1 shares once, and position 2 clears
 * qzoneBinding and restores the button label. Other positions do nothing, and it always returns
 * true.
 */
final class QzoneShareCallback implements MenuItemAction {

    final ShareController controller;

    QzoneShareCallback(ShareController controller) {
        this.controller =controller;
    }

    @Override
    public final boolean onMenuItemSelected(int index) {
        if (index == 0) {
            controller.shareQzone();
            controller.savePendingAction(3);
        } else if (index == 1) {
            controller.shareQzone();
        } else if (index == 2) {
            controller.qzoneBinding.clear();
            controller.qzoneView.setText("QQ空间");
        }
        return true;
    }
}
