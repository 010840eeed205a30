/*
 * Shows a title-less share dialog for one challenge object with two image buttons. Each button
 * hands the challenge to a listener that logs an analytics "share" event, shares the challenge and
 * dismisses the dialog. initView runs from onCreate after the no-title request and sizes the
 * window to 80% of screen width on a transparent background.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.avos.avoscloud.AVObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvimex.genglish.R;

public class ShareDialog extends Dialog {

    private SimpleDraweeView webChatView;
    private SimpleDraweeView timelineView;

    private Activity activity;

    /**
     * The challenge is package-visible so both click listeners can read its object id, and it must
     * be non-null before either button is tapped.
     */
    AVObject challenge;

    public ShareDialog(Activity activity, AVObject feed) {
        super(activity);
        this.activity = activity;
        challenge = feed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        setContentView(view);

        webChatView = (SimpleDraweeView) view.findViewById(R.id.webchat);
        timelineView = (SimpleDraweeView) view.findViewById(R.id.timeline);

        // The webchat image logs type "session" and shares with 1, while the timeline image logs
        // "timeline" and shares with 0.
        webChatView.setOnClickListener(new TimelineClickListener(this));
        timelineView.setOnClickListener(new SessionClickListener(this));


        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);
        dialogWindow.setAttributes(lp);
    }
}
