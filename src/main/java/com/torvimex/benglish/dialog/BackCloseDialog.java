/*
 * Shows a centered, untitled dialog with three buttons; any click saves a boolean setting through
 * SettingsStore, then runs the optional callback and dismisses the dialog.
 */
package com.torvimex.benglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.core.listener.ValueCallback;
import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.genglish.R;

public final class BackCloseDialog extends Dialog implements View.OnClickListener {
    protected View rootView;

    private ValueCallback callback;

    public BackCloseDialog(Activity context) {
        super(context);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_back_close);
        rootView = findViewById(R.id.root);
        // green with zero alpha, i.e. fully transparent
        rootView.setBackgroundDrawable(new ColorDrawable(0x00ff00));
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_quit).setOnClickListener(this);
        findViewById(R.id.always_ok).setOnClickListener(this);
        Window window = getWindow();
        // The window's own background is made transparent too, so only the layout's content shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00ff00));
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Returns this so it can be chained after the constructor; a null callback just skips
     * notification.
     */
    public BackCloseDialog setCallback(ValueCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                SettingsStore.putBoolean("backclose", true);
                break;

            case R.id.btn_quit:
                SettingsStore.putBoolean("backclose", false);
                break;

            // Writes a separate key and leaves "backclose" as it was.
            case R.id.always_ok:
                SettingsStore.putBoolean("backcloseAlway", true);
                break;

            default:
                break;
        }
        // Runs after the setting is saved, so the callback can read the new value.
        if (callback != null) {
            callback.getValue();
        }
        dismiss();
    }
}
