/*
 * Binds AVObject sentence items to rows of fragment_listitem and wires each row's views to small
 * listener classes that report action codes or toggle the date display. fillViewHolder picks the
 * row's layout from the item's level: level 0, or a missing level, gets read, favorite and comment
 * buttons; other levels up to 10 get a details button; levels above 10 get a discussion button.
 * The package-private field showTime is shared with the time listeners, which flip it, save it to
 * AppConfig under userTimeShowOrNot and call notifyDataSetChanged so every row rebinds.
 */
package com.torvimex.genglish.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.FormatUtils;
import com.torvimex.genglish.model.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AVObject} and makes a call to the
 * specified {@link ItemActions.ItemActionListener}.
 */
public class SentenceRecyclerViewAdapter extends BaseRecyclerViewAdapter {

    String text;
    /**
     * Whether rows show the creation date. It is loaded from AppConfig in the constructor and
     * changed only by the time listeners.
     */
    boolean showTime = true;
    int layoutStyle = 1;
    int layoutType = 1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SentenceRecyclerViewAdapter(List items, ItemActions.ItemActionListener listener) {
        super(items, listener);
        // Defaults to true when userTimeShowOrNot has never been stored.
        showTime = AppConfig.getInstance().getBoolean("userTimeShowOrNot", true);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_listitem, parent, false);
        return new ViewHolder(view);
    } 

    public void fillViewHolder(final ViewHolder holder, int position) {
        holder.item = getItem(position);
        // A picture loads only if images are enabled and bmiddle_pic is non-empty; otherwise the
        // empty URI clears a picture left by a recycled row.
        if (AppConfig.getInstance().showImages() && !FormatUtils.isEmpty(holder.item.get("bmiddle_pic"))) {
            holder.image.setImageURI(Uri.parse(holder.item.get("bmiddle_pic").toString()));
        } else {
            holder.image.setImageURI("");
        }
        // Empty notes hide the description with GONE so it takes no space. Otherwise the notes are
        // shown after a fixed prefix.
        if (FormatUtils.isEmpty(holder.item.get("notes"))) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText("注解：" + holder.item.get("notes").toString());
        }
        // Empty content sets an empty string so a recycled row does not keep an earlier sentence.
        if (!FormatUtils.isEmpty(holder.item.get("content")))
            holder.contentView.setText(FormatUtils.formatEssayText(holder.item.get("content").toString()));
        else
            holder.contentView.setText("");
        // The date is formatted only when showTime is set, using the device's default locale and
        // time zone. The top text is the four-digit year and two-digit month joined by " - ", and
        // the bottom text is the two-digit day.
        Date time = holder.item.getCreatedAt();
        if (showTime) {
            SimpleDateFormat topformatter = new SimpleDateFormat("yyyy - MM");
            holder.timeTopView.setText(topformatter.format(time));
            
            SimpleDateFormat bottomformatter = new SimpleDateFormat("dd");
            holder.timeBottomView.setText(bottomformatter.format(time));
        }
        // INVISIBLE rather than GONE keeps the date column's space, so toggling dates does not
        // shift the row, and it also hides stale text from an earlier bind.
        holder.timeView.setVisibility(showTime ? View.VISIBLE : View.INVISIBLE);

        // A missing level counts as 0, which selects the fully interactive layout.
        int type = 0;
        if (holder.item.has("level")) {
            type = holder.item.getNumber("level").intValue();
        }
        // Container visibility depends only on bmiddle_pic, not on the show-images setting, so
        // with images off the container still takes space around an empty image.
        if (FormatUtils.isEmpty(holder.item.get("bmiddle_pic"))) {
            holder.imageContainer.setVisibility(View.GONE);
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);
        }
        // On level-0 rows, the content and like long presses send action 0, the comment click
        // sends action 2 and the comment long press sends action 9.
        if (type == 0) {
            holder.speakView.setVisibility(View.VISIBLE);
            holder.likeView.setVisibility(View.VISIBLE);
            holder.commentView.setVisibility(View.VISIBLE);
            holder.contentView.setOnClickListener(new SentenceClickListener(this, holder));
            holder.contentView.setOnLongClickListener(new ContentLongClickListener(this, holder));
            holder.commentView.setOnLongClickListener(new TranslateLongClickListener(this, holder));
            holder.commentView.setOnClickListener(new CommentClickListener(this, holder));
            holder.likeView.setOnLongClickListener(new LikeLongClickListener(this, holder));
            holder.likeView.setOnClickListener(new SentenceFavoriteClickListener(this, holder));
            holder.likeView.setText("收藏");
            holder.speakView.setText("朗读");
            holder.speakView.setOnLongClickListener(new SentenceMenuLongClickListener(this));
            holder.speakView.setOnClickListener(new SentenceSpeakClickListener(this, holder));
        } else {
            holder.speakView.setVisibility(View.GONE);
            holder.commentView.setVisibility(View.GONE);
            // Other levels hide the speak and comment views and turn likeView into a single
            // button. For example, level 3 gets the details label and listeners, while level 12
            // gets the discussion label and DiscussClickListener.
            if (type <= 10) {
                holder.likeView.setText("查看详情");
                holder.likeView.setOnLongClickListener(new SentenceItemLongClickListener(this, holder));
                holder.likeView.setOnClickListener(new SentenceSelectClickListener(this, holder));
            } else {
                holder.likeView.setText("讨论");
                holder.likeView.setOnLongClickListener(new SentenceOptionLongClickListener(this, holder));
                holder.likeView.setOnClickListener(new DiscussClickListener(this, holder));
            }
            // A content tap sends action 1, and the content long press goes to a handler that does
            // nothing.
            holder.contentView.setOnClickListener(new DetailClickListener(this, holder));
            holder.contentView.setOnLongClickListener(new EmptyLongClickListener(this));
        }
        // Time and image listeners are set for every level: a tap or long press on the date
        // toggles showTime, and a long press on the image goes to TimeResetLongClickListener.
        holder.timeView.setOnClickListener(new TimeToggleClickListener(this));
        holder.timeView.setOnLongClickListener(new TimeToggleLongClickListener(this));
        holder.image.setOnLongClickListener(new TimeResetLongClickListener(this));
        // An image tap sends action 5 whatever the level.
        holder.image.setOnClickListener(new ImageClickListener(this, holder));
    }

    /**
     * Looks up every child view once per inflated row; item is reassigned on each bind and read by
     * the listeners when they fire.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final SimpleDraweeView image;
        public final TextView contentView;
        public final TextView descriptionView;
        public final TextView speakView;
        public final TextView likeView;
        public final TextView commentView;
        public final TextView timeTopView;
        public final TextView timeBottomView;
        public final View timeView;
        public final View imageContainer;

        public AVObject item;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            image = (SimpleDraweeView) view.findViewById(R.id.image);
            contentView = (TextView) view.findViewById(R.id.content);
            descriptionView = (TextView) view.findViewById(R.id.description);
            commentView = (TextView) view.findViewById(R.id.comment);
            speakView = (TextView) view.findViewById(R.id.speek);
            likeView = (TextView) view.findViewById(R.id.like);
            timeTopView = (TextView) view.findViewById(R.id.timetop);
            timeBottomView = (TextView) view.findViewById(R.id.timebottom);
            timeView = view.findViewById(R.id.timeview);
            imageContainer = view.findViewById(R.id.imagecont);
        }

        @Override
        public String toString() {
            // Appends the displayed content so holders can be told apart when printed.
            return super.toString() + " '" + contentView.getText() + "'";
        }
    }
}
