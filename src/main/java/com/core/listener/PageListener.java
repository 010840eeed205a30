/*
 * Receives page-change and page-selection notifications, each with a page number.
 */
package com.core.listener;

public interface PageListener {

	void onPageChanged(int page);

	void onPageSelected(int page);
}
