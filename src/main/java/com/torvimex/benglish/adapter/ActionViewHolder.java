/*
 * Binds the action part of a status row: the comment count, the favorite label and icon, and the
 * share, comment and favorite buttons, with this holder as the click listener for all three
 * buttons. Each bind tags the buttons with the current row position, and onClick reads that tag
 * back to fetch the Status from the adapter, so setPosition has to run before bind. A favorite
 * click toggles the item in the adapter's favorites store, updates its liked string, shows a toast
 * and hands the item to updateItem so the row is redrawn.
 */
package com.torvimex.benglish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvimex.benglish.CommentActivity;
import com.torvimex.benglish.R;
import com.torvimex.benglish.ShareActivity;
import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.status.Status;

public class ActionViewHolder extends ViewHolder implements View.OnClickListener{

    private TextView titleView;
    private TextView bodyView;
    private ImageView iconView;
    private View shareButton;
    private View commentButton;
    private View favoriteButton;

    public ActionViewHolder(BaseItemAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.counter);
        bodyView = (TextView) view.findViewById(R.id.favorite_text);
        iconView = (ImageView) view.findViewById(R.id.icon);
        shareButton = view.findViewById(R.id.action_share);
        commentButton = view.findViewById(R.id.action_comment);
        favoriteButton = view.findViewById(R.id.action_favorite);
    }

    @Override
    public void bind(Object item) {
        titleView.setText(((Status)item).getCommentCount());
        // fav is computed once and decides both the label built by buildKey and which of the two
        // icons is shown.
        final boolean fav = adapter.favorites.contains(((Status)item));
        bodyView.setText(((Status) item).buildKey(fav));
        iconView.setImageResource(fav?R.drawable.ic_fav_s:R.drawable.ic_fav);

        // Holders are reused across rows and one listener serves every row, so the position tag is
        // what tells onClick which item was tapped.
        shareButton.setTag(position);
        favoriteButton.setTag(position);
        commentButton.setTag(position);

        shareButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer set in bind; the view id then picks the action.
        int pos = (Integer)v.getTag();
        switch (v.getId()) {
            case R.id.action_share:
                ShareActivity.start(adapter.getContext(), (Status) adapter.getItem(pos));
                break;
            case R.id.action_comment:
                CommentActivity.start(adapter.getContext(), (Status) adapter.getItem(pos));
                break;
            case R.id.action_favorite:
                Status item = (Status) adapter.getItem(pos);
                // isFav holds the state before the toggle, so liked and the toast describe the
                // result: a favorite that was true is removed and liked becomes "false".
                boolean isFav = adapter.favorites.contains(item);
                if(isFav){
                    adapter.favorites.remove(item);
                }else{
                    adapter.favorites.add(item);
                }
                item.liked = isFav?"false":"true";
                if(isFav){
                    adapter.showToast("已经移除收藏夹");
                }else{
                    // The "sccg" flag makes only the first successful favorite show the longer
                    // hint; setting it afterwards switches later taps to the short toast.
                    if(SettingsStore.getBoolean("sccg")){
                        adapter.showToast("收藏成功");
                    }else{
                        adapter.showToast("收藏成功，可以在设置中查看");
                        SettingsStore.putBoolean("sccg",true);
                    }
                }
                // Writing the item back through updateItem triggers a data change so the icon and
                // label are rebound.
                adapter.updateItem(pos, item);
                break;
        }
    }
}
