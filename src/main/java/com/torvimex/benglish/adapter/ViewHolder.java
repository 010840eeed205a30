/*
 * Base for every row holder: an ImageRequest that keeps its adapter and the row position. Adapters
 * call bindViews once per inflated row, then setPosition and bind each time an item is shown.
 */
package com.torvimex.benglish.adapter;

import android.view.View;

import com.core.ui.image.ImageRequest;

public abstract class ViewHolder extends ImageRequest {
	public ViewHolder(BaseItemAdapter adapter) {
		this.adapter = adapter;
	}
	final BaseItemAdapter adapter;
    /**
     * Read by subclasses when tagging clickable views with their row.
     */
    protected int position;

    public final void setPosition(int position) {
        this.position = position;
    }
	
	public abstract void bindViews(View view);
	public abstract void bind(Object item);
}
