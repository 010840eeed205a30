/*
 * Drives the share buttons for the current Status. A click shares if the account is bound and
 * otherwise opens Login3rdActivity. A long click opens a MenuPopup whose callbacks share, save a
 * default share or log the account out. Account names come from AuthToken at construction and
 * later from ShareCallback events, for which the constructor registers with EventBus and release()
 * unregisters. Network posts run in ShareTask, which sets sharing so clicks are ignored meanwhile;
 * the two chat shares go straight to WebChatHelper. setShareItem must be called before sharing, or
 * each share only shows a toast.
 */
package com.torvimex.genglish.main;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.core.common.EventBus;
import com.core.common.ShareCallback;
import com.core.social.SocialTask;
import com.core.ui.Login3rdActivity;
import com.core.ui.account.AuthToken;
import com.torvimex.status.Status;
import com.torvimex.genglish.BaseActivity;
import com.torvimex.genglish.GshowActivity;
import com.torvimex.genglish.R;
import com.torvimex.genglish.image.Logger;
import com.torvimex.genglish.image.NetworkChecker;
import com.tencent.mm.sdk.openapi.WebChatHelper;

public final class ShareController implements View.OnClickListener, View.OnLongClickListener, ShareCallback {

    TextView sinaView;
    TextView tencentView;
    TextView renrenView;
    TextView qzoneView;

    private TextView wechatView;
    private TextView wechatTimelineView;

    /**
     * Token types 0 to 3 are used consistently as codes: 0 sina, 1 tencent, 2 renren, 3 qzone. The
     * same codes select the ShareTask target, the login screen and the cases in onAuthorized and
     * onNameFetched.
     */
    AuthToken sinaBinding;
    AuthToken tencentBinding;

    AuthToken renrenBinding;
    AuthToken qzoneBinding;

    /**
     * When this is null, every share method only shows a toast.
     */
    Status status;
    Activity activity;
    /**
     * ShareTask sets this in its background step and clears it in onPostExecute; onClick ignores
     * all buttons while it is true.
     */
    boolean sharing = false;

    private Preferences settings;
    /**
     * Default share code: -1 means none, 0 to 3 are the networks, 4 is the chat share and 5 is the
     * chat timeline share.
     */
    private int pendingAction = -1;
    public Handler handler = new ActivityHandler(this);
    /**
     * The most recent task, kept so release() can cancel it.
     */
    ShareTask shareTask;
    
    public ShareController(Activity activity) {
        this.activity = activity;
        this.settings = Preferences.getInstance(activity);

        // Loaded from Preferences so the saved default survives restarts.
        this.pendingAction = settings.getDefaultShare();
        // init controls
        tencentView = (TextView) activity.findViewById(R.id.share_tencent);
        tencentView.setOnClickListener(this);
        tencentView.setOnLongClickListener(this);
        sinaView = (TextView) activity.findViewById(R.id.share_sina);
        sinaView.setOnClickListener(this);
        sinaView.setOnLongClickListener(this);
        renrenView = (TextView) activity.findViewById(R.id.share_renren);
        renrenView.setOnClickListener(this);
        renrenView.setOnLongClickListener(this);
        qzoneView = (TextView) activity.findViewById(R.id.share_qzone);
        qzoneView.setOnClickListener(this);
        qzoneView.setOnLongClickListener(this);
        wechatView = (TextView) activity.findViewById(R.id.share_wechat);
        wechatView.setOnClickListener(this);
        wechatView.setOnLongClickListener(this);
        wechatTimelineView=(TextView) activity.findViewById(R.id.share_wechat_timeline);
        wechatTimelineView.setOnClickListener(this);
        wechatTimelineView.setOnLongClickListener(this);

        // show account names of social networks
        sinaBinding = new AuthToken(activity, 0);
        if (sinaBinding.isBound()) {
            sinaView.setText(sinaBinding.getName());
        }

        tencentBinding = new AuthToken(activity, 1);
        if (tencentBinding.isBound()) {
            tencentView.setText(tencentBinding.getName());
        }

        renrenBinding = new AuthToken(activity, 2);
        if (renrenBinding.isBound()) {
            renrenView.setText(renrenBinding.getName());
        }

        qzoneBinding = new AuthToken(activity, 3);
        if (qzoneBinding.isBound()) {
            qzoneView.setText(qzoneBinding.getName());
        }

        // Must be balanced by release(), or the bus keeps a reference to this controller and its
        // activity.
        EventBus.getInstance().register(this);
    }

    final void shareSina() {
        // Does nothing when ensureConnected reports no connection. When no default share is set,
        // it first calls showPanelAt(0) on the activity's playbackController, then posts with
        // ShareTask index 0.
        if (NetworkChecker.getInstance(activity).ensureConnected(sinaView)) {
            if (status != null) {
                if (!hasPendingAction()) {
                    ((GshowActivity) activity).playbackController.showPanelAt(0);
                }
                shareTask = new ShareTask(this, 0);
                shareTask.execute();
            } else {
                ((BaseActivity) activity).showToast("木有内容");
            }
        }
    }

    /**
     * save the share action that is resumed as the default one
     */
    public final void savePendingAction(int menu) {
        // Any value other than -1 also makes hasPendingAction true. From then on, the share
        // methods stop calling showPanelAt(0).
        this.pendingAction = menu;
        settings.setDefaultShare(pendingAction);
    }

    @Override
    public final void onAuthorized(int type, AuthToken token) {
        // Keeps the new token. For sina and qzone, SocialTask runs to fetch the account name. For
        // tencent, the name is applied at once through onNameFetched. For renren, only the token
        // is stored, so its label is not updated here.
        switch (type) {
            case 0:
                sinaBinding = token;
                new SocialTask(sinaBinding).execute();
                break;
            case 1:
                tencentBinding = token;
                onNameFetched(tencentBinding.getType(), tencentBinding.getName());
                break;
            case 2:
                renrenBinding = token;
                break;
            case 3:
                qzoneBinding = token;
                new SocialTask(qzoneBinding).execute();
                break;

            default:
                break;
        }
    }

    /**
     * Type codes outside 0 to 3 are ignored.
     */
    @Override
    /** shows the account name on the matching share button */
    public final void onNameFetched(int type, String value) {
        switch (type) {
            case 0:
                sinaView.setText(value);
                break;
            case 1:
                tencentView.setText(value);
                break;
            case 2:
                renrenView.setText(value);
                break;
            case 3:
                qzoneView.setText(value);
                break;

            default:
                break;
        }
    }

    public final void setShareItem(Status status) {
        this.status = status;
    }

    @Override
    public final void onMessage(String message) {
        ((BaseActivity) activity).showToast(message);
    }

    public final boolean hasPendingAction() {
        // True for any stored value other than -1, including codes that resumePendingAction does
        // not handle.
        return pendingAction == -1 ? false : true;
    }

    public final boolean resumePendingAction() {
        // Returns true only when pendingAction is 0 to 5 and its share was triggered. For example,
        // 4 runs shareWechat and returns true; -1 or any unknown code returns false without
        // sharing.
        boolean paused = true;
        switch (pendingAction) {
            case -1:
                paused = false;
                break;
            case 0:
                shareSina();
                break;
            case 1:
                shareTencent();
                break;
            case 2:
                shareRenren();
                break;
            case 3:
                shareQzone();
                break;
            case 4:
                shareWechat();
                break;
            case 5:
                shareWechatTimeline();
                break;
            default:
                paused = false;
                break;
        }
        return paused;
    }

    public final void shareRenren() {
        // Follows the same steps as shareSina but logs the status first and posts with ShareTask
        // index 2.
        if (NetworkChecker.getInstance(activity).ensureConnected(tencentView)) {
            Logger.log("-->" + status);
            if (status != null) {
                if (!hasPendingAction()) {
                    ((GshowActivity) activity).playbackController.showPanelAt(0);
                }
                shareTask = new ShareTask(this, 2);
                shareTask.execute();
            } else {
                ((BaseActivity) activity).showToast("木有内容");
            }
        }
    }

    public final void shareTencent() {
        // Follows the same steps as shareSina with ShareTask index 1.
        if (NetworkChecker.getInstance(activity).ensureConnected(tencentView)) {
            if (status != null) {
                if (!hasPendingAction()) {
                    ((GshowActivity) activity).playbackController.showPanelAt(0);
                }
                shareTask = new ShareTask(this, 1);
                shareTask.execute();
            } else {
                ((BaseActivity) activity).showToast("木有内容");
            }
        }
    }

    public final void shareQzone() {
        // Follows the same steps as shareSina with ShareTask index 3.
        if (NetworkChecker.getInstance(activity).ensureConnected(tencentView)) {
            if (status != null) {
                if (!hasPendingAction()) {
                    ((GshowActivity) activity).playbackController.showPanelAt(0);
                }
                shareTask = new ShareTask(this, 3);
                shareTask.execute();
            } else {
                ((BaseActivity) activity).showToast("木有内容");
            }
        }
    }

    public final void shareWechat() {
        // Runs with no connectivity check and no ShareTask, so the sharing flag and the loading
        // indicator are untouched. It sends share type 0 with the content converted from HTML to
        // plain text.
        if (status != null) {
            if (!hasPendingAction()) {
                ((GshowActivity) activity).playbackController.showPanelAt(0);
            }
            WebChatHelper.getInstance(activity).setShareType(0);
            WebChatHelper.getInstance(activity).doShareText("" + Html.fromHtml(status.content.toString()));
        } else {
            ((BaseActivity) activity).showToast("木有内容");
        }
    }

    public final void shareWechatTimeline() {
        // Same as shareWechat except it uses share type 1.
        if (status != null) {
            if (!hasPendingAction()) {
                ((GshowActivity) activity).playbackController.showPanelAt(0);
            }
            WebChatHelper.getInstance(activity).setShareType(1);
            WebChatHelper.getInstance(activity).doShareText("" + Html.fromHtml(status.content.toString()));
        } else {
            ((BaseActivity) activity).showToast("木有内容");
        }
    }

    @Override
    public final void onClick(View v) {
        // While a ShareTask is in flight, every button is ignored.
        if (sharing) {
            return;
        }

        int id = v.getId();
        switch (id) {
            // An unbound network opens Login3rdActivity with that network's type code, and only
            // when connected; the token arrives later through onAuthorized. A bound network shares
            // at once.
            case R.id.share_sina:
                if (!sinaBinding.isBound()) {
                    if (NetworkChecker.getInstance(activity).ensureConnected(sinaView)) {
                        Login3rdActivity.start(activity, 0);
                    }
                } else {
                    shareSina();
                }
                break;
            case R.id.share_tencent:
                if (!tencentBinding.isBound()) {
                    if (NetworkChecker.getInstance(activity).ensureConnected(tencentView)) {
                        Login3rdActivity.start(activity, 1);
                    }
                } else {
                    shareTencent();
                }
                break;
            case R.id.share_renren:
                if (!renrenBinding.isBound()) {
                    if (NetworkChecker.getInstance(activity).ensureConnected(sinaView)) {
                        Login3rdActivity.start(activity, 2);
                    }
                } else {
                    shareRenren();
                }
                break;
            case R.id.share_qzone:
                if (!qzoneBinding.isBound()) {
                    if (NetworkChecker.getInstance(activity).ensureConnected(sinaView)) {
                        Login3rdActivity.start(activity, 3);
                    }
                } else {
                    shareQzone();
                }
                break;

            // The chat buttons need no binding and always share directly.
            case R.id.share_wechat:
                shareWechat();
                break;

            case R.id.share_wechat_timeline:
                shareWechatTimeline();
                break;
            default:
                break;
        }
    }

    /**
     * Consumes the long click only when a menu was shown: an unbound network button returns false.
     * Network menus have four items, where 0 saves the default and shares, 1 shares now, 2 logs
     * out and 3 cancels. The chat menus have two items. Every menu is anchored at sinaView.
     */
    @Override
    /** shows the share options menu of the pressed button */
    public final boolean onLongClick(View v) {
        MenuPopup menu = MenuPopup.getInstance(activity);

        int id = v.getId();
        switch (id) {
            case R.id.share_sina:
                if (sinaBinding != null && sinaBinding.isBound()) {
                    menu.show(sinaView, new SinaShareCallback(this), "默认分享", "点此分享", "注销账号", "取消操作");
                }
                return sinaBinding != null && sinaBinding.isBound();
            case R.id.share_tencent:
                if (tencentBinding != null && tencentBinding.isBound()) {
                    menu.show(sinaView, new TencentShareCallback(this), "默认分享", "点此分享", "注销账号", "取消操作");
                }
                return tencentBinding != null && tencentBinding.isBound();
            case R.id.share_renren:
                if (renrenBinding != null && renrenBinding.isBound()) {
                    menu.show(sinaView, new RenrenShareCallback(this), "默认分享", "点此分享", "注销账号", "取消操作");
                }
                return renrenBinding != null && renrenBinding.isBound();
            case R.id.share_qzone:
                if (qzoneBinding != null && qzoneBinding.isBound()) {
                    menu.show(sinaView, new QzoneShareCallback(this), "默认分享", "点此分享", "注销账号", "取消操作");
                }
                return qzoneBinding != null && qzoneBinding.isBound();

            case R.id.share_wechat:
                menu.show(sinaView, new WechatShareCallback(this),"默认分享", "取消操作");
                return true;

            case R.id.share_wechat_timeline:
            	menu.show(sinaView, new WechatTimelineShareCallback(this), "默认分享", "取消操作");
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Stops bus delivery and interrupts any running ShareTask. A cancelled task does not run
     * onPostExecute, so its flag reset and loading-hide do not happen.
     */
    public final void release() {
        EventBus.getInstance().unregister(this);
        if (shareTask != null) {
            shareTask.cancel(true);
        }
    }
}
