/*
 * Adds a title, body, time and thumbnail to the action row. bind runs the parent's action binding
 * first, then takes title and body from entries 1 and 2 of splitParts, so that array needs at
 * least three entries, and formats createdAt with formatTime.
 */
package com.torvimex.benglish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.image.ImageLoader;
import com.torvimex.benglish.R;
import com.torvimex.status.Status;

final class TextViewHolder extends ActionViewHolder {

    final TextListAdapter owner;
    TextView titleView3;
    TextView bodyView2;
    TextView dateView;

    TextViewHolder(TextListAdapter owner, BaseItemAdapter adapter) {
        super(adapter);
        this.owner = owner;
    }

    @Override
    public final void bindViews(View view) {
        // The parent's action views are found first, then this row's own views.
        super.bindViews(view);
        titleView3 = (TextView) view.findViewById(R.id.title);
        bodyView2 = (TextView) view.findViewById(R.id.summary);
        dateView = (TextView) view.findViewById(R.id.simple_time);
        imageView = (ImageView) view.findViewById(R.id.common_icon);
    }

    @Override
    public final void bind(Object item) {
        final Status s = (Status) item;
        super.bind(s);
        final String[] split = s.splitParts();
        titleView3.setText(split[1]);
        bodyView2.setText(split[2]);
        final String created = s.createdAt;
        dateView.setText(BaseItemAdapter.formatTime(created));
        // The thumbnail loads into imageView with this holder as the request.
        ImageLoader.getInstance(owner.getContext()).load(s.thumbnailPic, this);
    }
}
