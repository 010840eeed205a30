package com.core.ui.view;

/**
 * A screen holding a SlideMenuRelativeLayout, told to open or close its menu.
 */
public interface SlideMenuListener {

	void openSlideMenu();

	void closeSlideMenu();
}
