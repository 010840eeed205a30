/*
 * Receives one page of comments for CommentSentenceActivity, clears its loading flag and stops the
 * refresh spinner. On a fresh load it builds a new CommentSentenceRecyclerViewAdapter, and
 * otherwise it appends the page. It also listens to the adapter's row actions. Voice playback is
 * kept in the activity's playbackPlayer and playingPosition, and the adapter's selectedPosition
 * mirrors that position so the playing row can be marked.
 */
package com.torvimex.genglish.ui;

import android.media.MediaPlayer;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.adapter.CommentSentenceRecyclerViewAdapter;
import com.torvimex.genglish.adapter.ItemActions;

import java.util.List;

/**
 * Shows a loaded page of the discussion (a new list on a fresh load, appended otherwise), and
 * answers the list's actions: 2 writes a comment, 21 reloads after a tab change (最热/最新),
 * 22 plays or stops a voice comment (tag: its row); the rest go to ItemActions.
 */
class CommentSentenceLoadCallback extends FindCallback<AVObject> implements ItemActions.ItemActionListener {
    final CommentSentenceActivity activity;
    final boolean initLoad;
    final boolean byPraise;

    CommentSentenceLoadCallback(CommentSentenceActivity activity, boolean initLoad, boolean byPraise) {
        this.activity = activity;
        this.initLoad = initLoad;
        this.byPraise = byPraise;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
        // A failed load keeps whatever list is shown.
        if (list == null) {
            return;
        }
        if (initLoad || activity.adapter == null) {
            activity.adapter = new CommentSentenceRecyclerViewAdapter(list, this);
            // The adapter is given the activity, the discussed sentence and the tab before it is
            // attached, so its first layout already has them; leftTabSelected true means the
            // praise order.
            activity.adapter.activity = activity;
            activity.adapter.sentence = activity.item;
            activity.adapter.leftTabSelected = byPraise;
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            activity.adapter.addItems(list);
        }
    }

    @Override
    public void onItemAction(int action, AVObject object, String tag) {
        switch (action) {
            case 2:
                activity.textMode = false;
                activity.updateInputBar();
                activity.commentEdit.requestFocus();
                break;
            case 21:
                // Reloads from the start in the order the adapter's tab now shows.
                activity.refresh(true, false, activity.adapter.leftTabSelected);
                break;
            case 22:
                // The tag holds the row as text, and one less gives the position used for
                // playingPosition: tag "3" gives 2.
                play(object, Integer.parseInt(tag) - 1);
                break;
            default:
                ItemActions.performAction(activity, action, object, tag);
                break;
        }
    }

    private void play(AVObject comment, int index) {
        // Tapping the row that is playing stops it: the old player is always released, and a new
        // one starts only for a different row.
        boolean same = activity.playingPosition == index;
        if (activity.playbackPlayer != null) {
            activity.playbackPlayer.release();
            activity.playbackPlayer = null;
        }
        // Reset before the new player is tried, so a failed start leaves no row marked as playing.
        activity.playingPosition = -1;
        if (!same) {
            try {
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(comment.getString("voice"));
                player.setOnCompletionListener(new CommentVoiceCompletionListener(activity));
                // prepare is the blocking form, so it waits until the source at the voice URL is
                // ready before start.
                player.prepare();
                player.start();
                activity.playbackPlayer = player;
                activity.playingPosition = index;
            } catch (Exception e) {
                activity.showTitleOnUiThread("播放失败");
            }
        }
        activity.adapter.selectedPosition = activity.playingPosition;
        // Redraws every row, so the previously marked row loses its mark and the new one gains it.
        activity.adapter.notifyDataSetChanged();
    }
}
