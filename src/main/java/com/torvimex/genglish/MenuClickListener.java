/*
 * Runs a menu action on the Status shown on the pager's current page: sharing its content with a
 * cached image, or copying its content as text.
 */
package com.torvimex.genglish;

import com.torvimex.status.Status;
import com.torvimex.genglish.image.FileCache;
import com.torvimex.genglish.image.ShareHelper;
import com.torvimex.genglish.main.MenuItemAction;

final class MenuClickListener implements MenuItemAction {
	
	final GshowActivity host;
	
	MenuClickListener(GshowActivity host) {
		this.host = host;
	}
	
	@Override
	public final boolean onMenuItemSelected(int position) {
		// The cast requires the host's items list to hold Status objects at each page index.
		Status word = (Status) host.items.get(host.viewPager.getCurrentItem());
		switch (position) {
		case 0:
			// The image path is the hashed cache location of the item's middlePic inside the image
			// cache directory.
			ShareHelper.getInstance(host).shareImage(word.content, (FileCache
					.getInstance(host.getApplicationContext())
					.getHashedPath(host.imageCache.getCacheDir(), word.middlePic)));
			break;
		case 1:
			ShareHelper.getInstance(host).copyText(word.content);
			break;
		}
		// Every position, including ones without a case, reports the click as handled.
		return true;
	}
}
