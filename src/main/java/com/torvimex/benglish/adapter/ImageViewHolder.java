/*
 * Extends the action row with an intro line, a translation line and a large picture. bindViews
 * sizes the picture once per inflated row to a square as wide as the screen. bind fills both lines
 * from splitIntroAndBody, then follows two settings: image loading shows the picture and makes it
 * open a viewer, and the translation setting either shows the line or hides it and lets a title
 * tap slide it in.
 */
package com.torvimex.benglish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.image.ImageLoader;
import com.torvimex.benglish.R;
import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.status.Status;

final class ImageViewHolder extends ActionViewHolder {

	final ImageListAdapter owner;

	ImageViewHolder(ImageListAdapter owner, BaseItemAdapter adapter) {
		super(adapter);
		this.owner = owner;
	}

	private TextView titleView4;
    /**
     * Package-visible so AnimationClickListener can animate it.
     */
    TextView bodyView3;

	@Override
	public void bindViews(View view) {
        super.bindViews(view);
		titleView4 = (TextView) view.findViewById(R.id.title);
        bodyView3 = (TextView) view.findViewById(R.id.summary);
		// imageView is an inherited field; assigning it here lets this holder be passed straight
		// to ImageLoader.
		imageView = (ImageView) view.findViewById(R.id.common_icon);

        // The parent must be a LinearLayout for this cast; width and height both come out as
        // widthPixels, e.g. 1080 by 1080 on a 1080-pixel-wide screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = (int)(owner.getContext().getResources().getDisplayMetrics().widthPixels);
        layoutParams.width = (int)(owner.getContext().getResources().getDisplayMetrics().widthPixels - 0 * owner.getContext().getResources().getDisplayMetrics().density);
        imageView.requestLayout();
	}

	@Override
	public void bind(Object item) {
        final Status s = (Status)item;
        super.bind(s);

        final String[] split = s.splitIntroAndBody();
        titleView4.setText(split[0]);
        bodyView3.setText(split[1]);

        if(SettingsStore.isImageLoadOn()){
            imageView.setVisibility(View.VISIBLE);
            // placeholderId is set on this request before load is called.
            placeholderId = R.drawable.ic_default_200;
            ImageLoader.getInstance(owner.getContext()).load(s.middlePic, this);
            // The position tag is what ImageListAdapter.onClick reads to find the item.
            imageView.setTag(position);
            imageView.setOnClickListener(owner);
        }else{
            imageView.setVisibility(View.GONE);
        }

        if(SettingsStore.isChineseLoadOn()){
            bodyView3.setVisibility(View.VISIBLE);
            // The margin is only reset when nonzero, avoiding a layout request on rows that are
            // already right.
            if(((RelativeLayout.LayoutParams)bodyView3.getLayoutParams()).topMargin!=0){
                ((RelativeLayout.LayoutParams)bodyView3.getLayoutParams()).topMargin=0;
                bodyView3.requestLayout();
            }
        }else{
            ((RelativeLayout.LayoutParams)bodyView3.getLayoutParams()).topMargin=0;
            bodyView3.requestLayout();
            bodyView3.setVisibility(View.GONE);

            // Tapping the title reveals the hidden translation with an animation.
            titleView4.setTag(position);
            // A new listener is attached on each bind of this branch, replacing any from the row's
            // previous item.
            titleView4.setOnClickListener(new AnimationClickListener(this));
        }
	}
}
