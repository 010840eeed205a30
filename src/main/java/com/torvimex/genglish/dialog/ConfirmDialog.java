/*
 * Reusable confirm dialog with a message, an optional description, custom button labels and an
 * optional cancel button. Each button runs its callback, if one is set, and then dismisses. Every
 * setter stores its value in a field and, once the views exist, also applies it to the view
 * directly. initViews applies the stored values when the dialog is created, so the setters work
 * both before and after the dialog is shown. Setters return this so calls can be chained.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvimex.genglish.R;
import com.torvimex.genglish.ui.BaseActivity;

public class ConfirmDialog extends Dialog
{
    private TextView confirmView;
    private TextView cancelView;
    /**
     * Package-visible so the confirm and cancel listener classes can read them. Either may be
     * null, in which case the click only dismisses.
     */
    BaseActivity.ActionCallback confirmCallback;
    BaseActivity.ActionCallback cancelCallback;
    private String description;
    private TextView descriptionView;
    private String message;
    private TextView messageView;
    private String confirmText;
    private String cancelText;
    /**
     * Defaults to true; hideCancel sets it to false to get a single-button dialog.
     */
    private boolean showCancel = true;
    private Activity activity;

    public ConfirmDialog(Activity activity, BaseActivity.ActionCallback confirmCallback)
    {
        super(activity);
        this.activity = activity;
        this.confirmCallback = confirmCallback;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
    }

    public ConfirmDialog setMessage(String text)
    {
        this.message = text;
        if (messageView != null)
            messageView.setText(text);
        return this;
    }

    /**
     * Also makes the description view visible, because initViews shows it only when a non-empty
     * description is already stored.
     */
    public ConfirmDialog setDescription(String desc)
    {
        description = desc;
        if (descriptionView != null)
        {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(desc);
        }
        return this;
    }

    public ConfirmDialog setConfirmText(String text)
    {
        this.confirmText = text;
        if (confirmView != null)
            confirmView.setText(text);
        return this;
    }

    /**
     * The callback is stored even before the views exist. Passing null keeps a cancel button whose
     * click only dismisses.
     */
    public ConfirmDialog setCancel(String cancelText, BaseActivity.ActionCallback callback)
    {
        this.cancelText = cancelText;
        cancelCallback = callback;
        if (cancelView != null)
            cancelView.setText(cancelText);
        return this;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
     */
    public ConfirmDialog hideCancel()
    {
        showCancel = false;
        if (cancelView != null)
            cancelView.setVisibility(View.GONE);
        return this;
    }

    /**
     * Null or empty stored texts are skipped, so the layout's default labels remain. For example,
     * setConfirmText("") before show has no visible effect.
     */
    public void initViews()
    {
        View dialogView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_confirm, null);
        setContentView(dialogView);
        messageView = ((TextView) dialogView.findViewById(R.id.message));
        if (!TextUtils.isEmpty(message))
            messageView.setText(message);
        descriptionView = ((TextView) dialogView
                .findViewById(R.id.description));
        if (!TextUtils.isEmpty(description))
        {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }
        confirmView = ((TextView) dialogView.findViewById(R.id.confirm));
        if (!TextUtils.isEmpty(confirmText))
            confirmView.setText(confirmText);
        confirmView.setOnClickListener(new ConfirmDialogConfirmListener(this));
        cancelView = ((TextView) dialogView.findViewById(R.id.cancel));
        if (!TextUtils.isEmpty(cancelText))
            cancelView.setText(cancelText);
        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelView.setOnClickListener(new ConfirmDialogCancelListener(this));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Uses the same 80%-of-screen-width sizing as the other dialogs; for example, a 720-pixel
        // screen gives 576.
        params.width = (int) (getContext().getResources()
                .getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);
        dialogWindow.setAttributes(params);
    }
}
