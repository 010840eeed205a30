/*
 * Confirm-button listener for ConfirmDialog. It runs the confirm callback when it is non-null and
 * then dismisses the dialog in every case, after the callback returns.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class ConfirmDialogConfirmListener implements View.OnClickListener
{
    final ConfirmDialog continuation;

    ConfirmDialogConfirmListener(ConfirmDialog confirmdialog)
    {
        continuation = confirmdialog;
    }

    @Override
    public void onClick(View v)
    {
        if (continuation.confirmCallback != null)
            continuation.confirmCallback.onAction();
        continuation.dismiss();
    }


}
