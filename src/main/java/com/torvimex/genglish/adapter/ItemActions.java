/*
 * Maps integer action codes from list rows to what the app does with an item: showing dialogs,
 * starting activities, sharing, playing audio, or copying a code to the clipboard. Row listeners
 * report an action through ItemActionListener.onItemAction, and performAction switches on those
 * same numbers, so a code must match a case here for anything to happen. Codes with no case, such
 * as 4, 7, 11, 12 and 13, fall through and do nothing. Several branches choose a target by whether
 * a field of the AVObject, such as url or fileUrl, is empty.
 */
package com.torvimex.genglish.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.helper.FormatUtils;
import com.torvimex.genglish.helper.ShareUtils;
import com.torvimex.genglish.helper.SpeechManager;
import com.torvimex.genglish.dialog.ChallengeDialog;
import com.torvimex.genglish.dialog.CommentDialog;
import com.torvimex.genglish.dialog.ConfirmDialog;
import com.torvimex.genglish.dialog.LongClickDialog;
import com.torvimex.genglish.dialog.ShareDialog;
import com.torvimex.genglish.dialog.VoicePickerDialog;
import com.torvimex.genglish.model.CurrentSongManager;
import com.torvimex.genglish.ui.CardActivity;
import com.torvimex.genglish.ui.ChallengeListActivity;
import com.torvimex.genglish.ui.ChallengeTransActivity;
import com.torvimex.genglish.ui.CommentActivity;
import com.torvimex.genglish.ui.DetailActivity;
import com.torvimex.genglish.ui.ImageShowActivity;
import com.torvimex.genglish.ui.VocabularyActivity;

public class ItemActions {

    /**
     * Callback receiving an action code numbered as in performAction, the affected item, and a tag
     * that can narrow the action, as "music" does for code 5.
     */
    public interface ItemActionListener {
        void onItemAction(int action, AVObject item, String tag);
    }

    /**
     * Puts keyword on the system clipboard as plain text and then shows a fixed toast whatever
     * keyword holds; case 18 uses it for an item's rewardCode.
     */
    public static void copyToClipboard(Context ctx, String keyword) {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", keyword);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(ctx, "兑奖码已经复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses activity as the context for every dialog and activity start. item must be non-null for
     * every code except 8, 19 and 20, which ignore it.
     */
    public static void performAction(Activity activity, int action, AVObject item, String tag) {
        switch (action) {
            case 0:
                new LongClickDialog(activity, item, tag).show();
                break;
                
            // Items without a url open their comments, and items with a url open DetailActivity.
            case 1:
                if (FormatUtils.isEmpty(item.get("url")))
                    CommentActivity.start(activity, item);
                else
                    DetailActivity.start(activity, item);
                break;

            // Makes the same choice as code 1, but items with a url go through
            // DetailActivity.startWithTag instead of start.
            case -1:
                if (FormatUtils.isEmpty(item.get("url")))
                    CommentActivity.start(activity, item);
                else
                    DetailActivity.startWithTag(activity, item);
                break;    

            case 2:
                CommentActivity.start(activity, item);
                break;    

            case 3:
                new ShareDialog(activity, item).show();
                break;
                
            // With tag "music", an item that has a source field is played in place by
            // CurrentSongManager and one without opens DetailActivity. Any other tag, null
            // included, opens ImageShowActivity.
            case 5:
                if (tag != null && tag.equals("music")) {
                    if (item.has("source"))
                        CurrentSongManager.getInstance().playSong(item);
                    else
                        DetailActivity.start(activity, item);
                } else {
                    ImageShowActivity.start(activity, item);
                }
                break;

            case 6:
                CardActivity.start(activity, item);
                break;
            case 8:
                new VoicePickerDialog(activity).show();
                break;
                
            case 9:
                new CommentDialog(activity, item).show();
                break;

            case 10:
                new ChallengeDialog(activity, item).show();
                break;
                
            case 14:
                ChallengeTransActivity.start(activity, item);
                break;

            case 15:
                // The type field must be present, because getNumber is unboxed directly. Type 5
                // and every other type get different share texts built around the item's content,
                // and both are passed to shareWebpage with the same second argument.
                if (item.getNumber("type").intValue() == 5)
                    ShareUtils.shareWebpage(ShareUtils.createShareObject("大神，求翻译这段句子“" + item.get("content").toString() + "”。来自<a href=\"http://a.app.qq.com/o/simple.jsp?pkgname=com.torvimex.genglish\">英语美文客户端</a>"), 1);
                else
                    ShareUtils.shareWebpage(ShareUtils.createShareObject("大神，求朗读这段句子“" + item.get("content").toString() + "”。来自<a href=\"http://a.app.qq.com/o/simple.jsp?pkgname=com.torvimex.genglish\">英语美文客户端</a>"), 1);
                break;

            // url takes priority over fileUrl. An item with a url opens DetailActivity, one with
            // only fileUrl plays that address through SpeechManager, and one with neither does
            // nothing.
            case 16:
                if (!FormatUtils.isEmpty(item.get("url"))) {
                    DetailActivity.start(activity, item);
                } else if (!FormatUtils.isEmpty(item.get("fileUrl"))) {
                    String url = item.get("fileUrl").toString();
                    SpeechManager.getInstance().playVideoUrl(url);
                }
                break;

            // Items without a url open ChallengeListActivity, and items with a url open
            // DetailActivity.
            case 17:
                if (FormatUtils.isEmpty(item.get("url")))
                    ChallengeListActivity.start(activity, item);
                else
                    DetailActivity.start(activity, item);
                break;    

            case 18: 
                // The rewardCode is copied before the one-button confirm dialog is built, so it is
                // already on the clipboard when the message shows. rewardCode must be present for
                // toString to succeed.
                ItemActions.copyToClipboard(activity, item.get("rewardCode").toString());
                new ConfirmDialog(activity, null)
                        .setMessage("微信添加客服助手（ExampleService）获取兑奖物品。")
                        .setDescription("每条兑奖口令只能兑奖一次，请及时添加兑换。")
                        .setConfirmText("我知道了")
                        .hideCancel().show();
                break;
                
            case 19:
                VocabularyActivity.start(activity);
                break;    

            case 20:
                ShareUtils.openMiniProgram();
                break;    
        }
    }
}
