/*
 * Drives the discussion screen for one sentence. Row 0 is a header with the sentence text, image,
 * comment and praise counts, praise and collect state, and a pair of tabs. Every later row is one
 * comment, shown either as text or as a voice clip. Both kinds share the commentitem layout, and
 * binding switches between its topItem and otherItem parts. The public fields sentence,
 * leftTabSelected and selectedPosition are read only while binding, so after they change the
 * affected rows must be rebound to show it.
 */
package com.torvimex.genglish.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.CollectManager;
import com.torvimex.genglish.helper.FormatUtils;
import com.torvimex.genglish.util.CommentPraiseManager;
import com.torvimex.genglish.util.PraiseManager;
import com.torvimex.genglish.view.PlayImageView;

import java.util.List;

/**
 * Row 0 is a header showing the sentence itself; rows 1..n show comments, where row p maps to
 * items index p - 1.
 */
public class CommentSentenceRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    public Activity activity;
    /**
     * Read by the header bind: true marks tabLeft selected, false marks tabRight selected.
     */
    public boolean leftTabSelected = true;
    /**
     * Must be set before row 0 is bound; the header reads its content, bmiddle_pic, comment and
     * praise values with no null check on the object itself.
     */
    public AVObject sentence;
    /**
     * Holds an items index (row position - 1) of the playing voice comment; -1 means none.
     */
    public int selectedPosition = -1;
    /**
     * Pixel widths derived once from the screen width. On a 1080-pixel screen, sentenceWidth is
     * 1080*7/9 = 840 and minVoiceWidth is 1080*1/5 = 216. Both scale the voice bubbles in
     * bindItem.
     */
    private final int sentenceWidth = EnglishApplication.instance.getResources().getDisplayMetrics().widthPixels * 7 / 9;
    private final int minVoiceWidth = EnglishApplication.instance.getResources().getDisplayMetrics().widthPixels * 1 / 5;

    public CommentSentenceRecyclerViewAdapter(List items, ItemActions.ItemActionListener listener) {
        super(items, listener);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * One more than the item count to make room for the header row, so the list is never empty; a
     * count of 1 means no comments are loaded.
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * viewType is ignored: every row, the header included, inflates the same commentitem layout,
     * and bindItem picks which half to show.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commentitem, parent, false);
        return new CommentSentenceRecyclerViewAdapter.ViewHolder(view);
    }

    public void onRefreshState(boolean isRefreshing) {

    }
    public void bindItem(CommentSentenceRecyclerViewAdapter.ViewHolder viewHolder, int position) {
        // Header path. When the header is the only row, the empty-state view replaces the tabs.
        if (position == 0) {
            if (getItemCount() == 1) {
                viewHolder.commentTab.setVisibility(View.GONE);
                viewHolder.commentEmpty.setVisibility(View.VISIBLE);
            } else {
                viewHolder.commentTab.setVisibility(View.VISIBLE);
                viewHolder.commentEmpty.setVisibility(View.GONE);
            }
            // Both tabs get their state and a fresh listener on every bind, so a reused view
            // always reflects the current leftTabSelected.
            viewHolder.tabLeft.setSelected(leftTabSelected);
            viewHolder.tabRight.setSelected(!leftTabSelected);
            viewHolder.tabLeft.setOnClickListener(new TabLeftClickListener(this));
            viewHolder.tabRight.setOnClickListener(new TabRightClickListener(this));
            viewHolder.topItem.setVisibility(View.VISIBLE);
            viewHolder.otherItem.setVisibility(View.GONE);

            View view = viewHolder.topItem;
            TextView textView = (TextView) view.findViewById(R.id.contentTop);
            textView.setText(sentence.getString("content"));
            // Without a picture the image is given an empty URI, so the view does not keep an
            // image set by an earlier bind.
            if (!FormatUtils.isEmpty(sentence.get("bmiddle_pic"))) {
                SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.imageTop);
                imageView.setImageURI(Uri.parse(sentence.get("bmiddle_pic").toString()));
            } else {
                SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.imageTop);
                imageView.setImageURI("");
            }
            // Concatenating with an empty string turns a missing value into the text null instead
            // of throwing.
            viewHolder.commentText.setText("" + sentence.get("comment"));
            viewHolder.likeText.setText("" + sentence.get("praise"));
            // Praise and collect icons show the state the two managers report at bind time.
            if (PraiseManager.getInstance().isPraised(sentence)) {
                viewHolder.likeIcon.setImageResource(R.mipmap.oc_praiase_sel);
            } else {
                viewHolder.likeIcon.setImageResource(R.mipmap.oc_praise_normal);
            }
            if (CollectManager.getInstance().isFileCollected(sentence)) {
                viewHolder.collectIcon.setImageResource(R.mipmap.oc_collect_sel);
            } else {
                viewHolder.collectIcon.setImageResource(R.mipmap.oc_collect_normal);
            }
            view.findViewById(R.id.item_collect).setOnClickListener(new CollectClickListener(this));
            view.findViewById(R.id.item_like).setOnClickListener(new LikeClickListener(this));
            view.findViewById(R.id.item_comment).setOnClickListener(new SentenceCommentClickListener(this));
            view.findViewById(R.id.item_share).setOnClickListener(new ShareClickListener(this));

        } else {
            // Comment path: position p shows items[p - 1]. The keys userName, praiseCount and
            // userImage must be present, since toString is called on their values directly.
            viewHolder.topItem.setVisibility(View.GONE);
            viewHolder.otherItem.setVisibility(View.VISIBLE);
            viewHolder.commentData = getItem(position - 1);

            viewHolder.titleText.setText(viewHolder.commentData.get("userName").toString());
            viewHolder.likeCommentText.setText(viewHolder.commentData.get("praiseCount").toString());
            if (CommentPraiseManager.getInstance().isPraised(viewHolder.commentData)) {
                viewHolder.likeCommentIcon.setImageResource(R.mipmap.icon_praise_sel);
            } else {
                viewHolder.likeCommentIcon.setImageResource(R.mipmap.icon_praise);
            }
            viewHolder.likeCommentContainer.setVisibility(View.VISIBLE);
            // A new praise listener that holds this holder is set on each bind, so it works with
            // the comment the holder now carries.
            viewHolder.likeCommentContainer.setOnClickListener(new CommentPraiseClickListener(this, viewHolder));

            viewHolder.timeText.setText(FormatUtils.formatDate(viewHolder.commentData.getCreatedAt()));
            viewHolder.userImage.setImageURI(Uri.parse(viewHolder.commentData.get("userImage").toString()));

            // A comment is treated as voice only when its voice value is non-null and its text is
            // non-empty. Otherwise the text content is shown, and the content key must then be
            // present.
            if (viewHolder.commentData.get("voice") != null &&
                !TextUtils.isEmpty(viewHolder.commentData.get("voice").toString())) {
                viewHolder.contentText.setVisibility(View.GONE);
                viewHolder.contentVoice.setVisibility(View.VISIBLE);
                String voiceLength = viewHolder.commentData.getString("voiceLength");

                try {
                    // The last character of voiceLength is cut off before parsing, so a value of
                    // 12 followed by one trailing character parses as 12. The bubble width is
                    // length*sentenceWidth/60 in integer math, with minVoiceWidth as the floor. On
                    // a 1080 screen, 12 gives 12*840/60 = 168, which is raised to 216, and 30
                    // gives 420.
                    int ivoiceLength = Integer.parseInt(voiceLength.substring(0, voiceLength.length()-1));
                    viewHolder.voiceLengthText.setText(ivoiceLength + "'");
                    int w = Math.max(ivoiceLength * sentenceWidth/60, minVoiceWidth);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)viewHolder.voiceLength.getLayoutParams();
                    lp.width = w;
                    viewHolder.voiceLength.requestLayout();
                } catch (Exception e) {
                    viewHolder.voiceLengthText.setText("60'");
                    int w = Math.max(60 * sentenceWidth/60, minVoiceWidth);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)viewHolder.voiceLength.getLayoutParams();
                    lp.width = w;
                    viewHolder.voiceLength.requestLayout();
                }
            } else {
                viewHolder.contentText.setVisibility(View.VISIBLE);
                viewHolder.contentVoice.setVisibility(View.GONE);
                viewHolder.contentText.setText(viewHolder.commentData.get("content").toString());
            }

            // selectedPosition holds an items index, so it is compared with position - 1. Every
            // bind sets the play icon, which clears it on recycled rows that showed another
            // comment.
            viewHolder.voicePlay.setStatus(selectedPosition == (position - 1) );

            // The reply quote is hidden whenever toCommentContent is absent.
            Object replyContent = viewHolder.commentData.get("toCommentContent");
            if (replyContent == null) {
                viewHolder.replyContentText.setVisibility(View.GONE);
            } else {
                viewHolder.replyContentText.setVisibility(View.VISIBLE);
                viewHolder.replyContentText.setText(replyContent.toString());
            }

            // This listener is given the row position, not the items index.
            viewHolder.contentVoice.setOnClickListener(new VoicePlayClickListener(this, viewHolder, position));
        }
    }

    public void onLoadMore() {

    }

    public void onReload() {

    }

    /** A ViewHolder describes an item view and metadata about its place within the RecyclerView. */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * One holder type serves both row kinds, so header-only and comment-only views are all
         * looked up from the single layout.
         */
        public final View rootView;
        public final View topItem;
        public final View otherItem;
        public final View contentVoice;
        public final View voiceLength;
        public ImageView likeIcon;
        public ImageView collectIcon;
        public final TextView commentText;
        public final TextView likeText;


        public final TextView titleText;
        public final SimpleDraweeView userImage;
        public View commentTab;
        public View commentEmpty;
        public TextView tabLeft;
        public TextView tabRight;
        public ImageView likeCommentIcon;
        public final TextView likeCommentText;
        public final View likeCommentContainer;
        public final TextView contentText;
        public final TextView voiceLengthText;
        public final TextView timeText;
        public final TextView replyContentText;
        public AVObject commentData;
        public PlayImageView voicePlay;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            topItem = view.findViewById(R.id.topItem);
            contentVoice = view.findViewById(R.id.contentvoice);
            voiceLength = view.findViewById(R.id.voicelenght);
            commentTab = view.findViewById(R.id.commentTab);
            voicePlay = (PlayImageView)view.findViewById(R.id.voiceplay);
            commentEmpty =view.findViewById(R.id.commentEmpty);
            tabLeft = (TextView) view.findViewById(R.id.tabLeft);
            tabRight = (TextView) view.findViewById(R.id.tabRight);
            voiceLengthText = (TextView) view.findViewById(R.id.contentvoicelenght);
            likeCommentContainer = view.findViewById(R.id.likecomment_cont);
            otherItem = view.findViewById(R.id.otherItem);
            likeIcon = (ImageView)view.findViewById(R.id.like_icon);
            collectIcon = (ImageView)view.findViewById(R.id.collect_icon);
            commentText = (TextView) view.findViewById(R.id.comment);
            likeCommentText = (TextView) view.findViewById(R.id.likecomment);
            likeText = (TextView) view.findViewById(R.id.like);
            likeCommentIcon = (ImageView)view.findViewById(R.id.likecomment_icon);
            titleText = (TextView) view.findViewById(R.id.title);
            timeText = (TextView) view.findViewById(R.id.time);
            userImage = (SimpleDraweeView) view.findViewById(R.id.image);
            contentText = (TextView) view.findViewById(R.id.content);
            replyContentText = (TextView) view.findViewById(R.id.reply_content);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + contentText.getText() + "'";
        }
    }
}
