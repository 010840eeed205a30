/*
 * Binds AVObject music items to rows of fragment_musicitem. Each row shows the title, either a
 * like count or the update date, an optional picture and a play or stop icon. RecyclerView's
 * create and bind calls are delegated to inflateViewHolder and fillViewHolder. The item list and
 * listener are handed to the base adapter, and every bind attaches fresh MusicClickListener and
 * MusicLongClickListener objects that hold the row's holder.
 */
package com.torvimex.genglish.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.FormatUtils;
import com.torvimex.genglish.model.AppConfig;
import com.torvimex.genglish.model.CurrentSongManager;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AVObject} and makes a call to the
 * specified {@link ItemActions.ItemActionListener}.
 */
public class MusicRecyclerViewAdapter  extends BaseRecyclerViewAdapter {

    /**
     * Stays -1 until setLevelMode is called; only a positive value lets rows show a like count
     * instead of the update date.
     */
    private int levelMode = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MusicRecyclerViewAdapter(List items, ItemActions.ItemActionListener listener) {
        super(items, listener);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_musicitem, parent, false);
        return new ViewHolder(view);
    }
    
    /**
     * Does not notify the adapter, so rows already bound keep their old text until they are bound
     * again.
     */
    public void setLevelMode(int mode) {
        levelMode = mode;
    }

    public void fillViewHolder(final ViewHolder holder, int position) {
        holder.item = getItem(position);
        holder.titleView.setText(holder.item.get("title").toString());
        String time = null;
        // The count text is used only when levelMode is positive, level is non-empty and level is
        // above 0. For example, level 12 yields the count text, while level 0 or levelMode -1
        // leaves time null, so the update date is shown.
        if (levelMode > 0 && !FormatUtils.isEmpty(holder.item.get("level"))) {
            int level = holder.item.getNumber("level").intValue();
            if (level > 0)
                time = "已有" + level + "人喜欢";
        }
        if (TextUtils.isEmpty(time))
            holder.timeView.setText("更新时间 " + FormatUtils.formatDate(holder.item.getUpdatedAt()));
        else
            holder.timeView.setText(time);
        // With images off, the empty URI clears any picture a recycled row still shows. With
        // images on, bmiddle_pic must be present for toString to succeed.
        if (AppConfig.getInstance().showImages()) {
            holder.imageView.setImageURI(Uri.parse(holder.item.get("bmiddle_pic").toString()));
        } else {
            holder.imageView.setImageURI("");
        }
        // The icon reflects playback state only at bind time and changes only when the row is
        // bound again.
        holder.playStatusView.setImageResource(CurrentSongManager.getInstance().isPlaying(holder.item) ? R.mipmap.stop : R.mipmap.play);
        // New listeners are made on every bind and read holder.item, which was just set to this
        // position's item.
        holder.rootView.setOnClickListener(new MusicClickListener(this, holder));
        holder.rootView.setOnLongClickListener(new MusicLongClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's child views once per inflation; item is reassigned on each bind and is
     * what the listeners act on.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView playStatusView;
        public final SimpleDraweeView imageView;
        public final TextView titleView;
        public final TextView timeView;
        public AVObject item;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            titleView = (TextView) view.findViewById(R.id.title);
            timeView = (TextView) view.findViewById(R.id.time);
            playStatusView = (ImageView) view.findViewById(R.id.playstatus);
            imageView = (SimpleDraweeView) view.findViewById(R.id.image);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }
}
