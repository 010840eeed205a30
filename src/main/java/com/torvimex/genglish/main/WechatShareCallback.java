package com.torvimex.genglish.main;

/**
 * Handles the two-item menu for the chat share button. Only position 0 acts: it shares through
 * shareWechat and stores 4 as the default share. Every position returns true.
 */
final class WechatShareCallback implements MenuItemAction {

	final ShareController controller;
	
	
	WechatShareCallback(ShareController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final boolean onMenuItemSelected(int menuId) {
		if (menuId == 0) {
			controller.shareWechat();
			controller.savePendingAction(4);
		}
		return true;
	}

}
