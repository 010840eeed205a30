package com.torvimex.genglish.main;

/**
 * Handles the two-item menu for the chat timeline button. Only position 0 acts: it shares through
 * shareWechatTimeline and stores 5 as the default share. Other positions do nothing, and it always
 * returns true.
 */
final class WechatTimelineShareCallback implements MenuItemAction {

	final ShareController controller;
	
	WechatTimelineShareCallback(ShareController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final boolean onMenuItemSelected(int menuId) {
		if (menuId == 0) {
			controller.shareWechatTimeline();
			controller.savePendingAction(5);
		}
		return true;
	}

}
