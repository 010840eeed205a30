/*
 * Row with two alternate sub-layouts: plain-text statuses show layout_text, others show
 * layout_simple. Each bind picks one, hides the other and runs initViews on the visible container,
 * so the title, summary, image and time fields point into whichever half is shown. Plain-text rows
 * show intro and body from splitIntroAndBody and load middlePic only when image loading is on;
 * others show entries 1 and 2 of splitParts, the formatted time and the thumbnail.
 */
package com.torvimex.benglish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.image.ImageLoader;
import com.torvimex.benglish.R;
import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.status.Status;

final class ToggleItemViewHolder extends ActionViewHolder {

    final NoRecycleAdapter owner;
    private View primaryLayout;
    private View secondaryLayout;
    private TextView titleView2;
    private TextView subtitleView;
    private TextView dateView;

    ToggleItemViewHolder(NoRecycleAdapter owner, BaseItemAdapter adapter) {
        super(adapter);
        this.owner = owner;
    }

    /**
     * Runs on every bind, not once, because the container changes with the item.
     */
    private void initViews(View containerView) {
        titleView2 = (TextView) containerView.findViewById(R.id.title);
        subtitleView = (TextView) containerView.findViewById(R.id.summary);
        imageView = (ImageView) containerView.findViewById(R.id.common_icon);

        View view = containerView.findViewById(R.id.simple_time);

        // Only a container with simple_time sets dateView; otherwise dateView keeps whatever it
        // held before.
        if(view != null){
            dateView = (TextView)view;
        }else{
            // Without a time view the image is shown as a square of the screen width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = (int)(owner.getContext().getResources().getDisplayMetrics().widthPixels);
            layoutParams.width = (int)(owner.getContext().getResources().getDisplayMetrics().widthPixels - 0 * owner.getContext().getResources().getDisplayMetrics().density);
            imageView.requestLayout();
        }
    }

    @Override
    public final void bindViews(View view) {
        // Both containers are found once; bind toggles between them.
        primaryLayout = view.findViewById(R.id.layout_text);
        secondaryLayout = view.findViewById(R.id.layout_simple);
        super.bindViews(view);
    }

    @Override
    public final void bind(Object item) {
        final Status s = (Status)item;
        super.bind(s);
        if (s.isPlainText()) {
            primaryLayout.setVisibility(View.VISIBLE);
            secondaryLayout.setVisibility(View.GONE);
            // Views are looked up inside the container just made visible.
            initViews(primaryLayout);

            final String[] split = s.splitIntroAndBody();

            titleView2.setText(split[0]);
            subtitleView.setText(split[1]);

            // Plain-text rows load middlePic only when image loading is on.
            if(SettingsStore.isImageLoadOn()){
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(owner.getContext()).load(s.middlePic, this);
            }else{
                imageView.setVisibility(View.GONE);
            }
        } else {
            secondaryLayout.setVisibility(View.VISIBLE);
            primaryLayout.setVisibility(View.GONE);
            // layout_simple must contain simple_time, since this branch writes to dateView.
            initViews(secondaryLayout);

            // Entries 1 and 2 are used, so splitParts must return at least three.
            final String[] split = s.splitParts();
            titleView2.setText(split[1]);
            subtitleView.setText(split[2]);

            final String created = s.createdAt;
            dateView.setText(BaseItemAdapter.formatTime(created));

            ImageLoader.getInstance(owner.getContext()).load(s.thumbnailPic, this);
        }
    }
}
