/*
 * Cancel-button listener for ConfirmDialog. It runs the cancel callback when one is set and then
 * always dismisses, so the callback runs while the dialog is still showing.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class ConfirmDialogCancelListener implements View.OnClickListener
{
    final ConfirmDialog continuation;

    ConfirmDialogCancelListener(ConfirmDialog confirmdialog)
    {
        continuation = confirmdialog;
    }

    @Override
    public void onClick(View v)
    {
        if (continuation.cancelCallback != null)
            continuation.cancelCallback.onAction();
        continuation.dismiss();
    }


}
