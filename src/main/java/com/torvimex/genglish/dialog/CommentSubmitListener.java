/*
 * Confirm-button listener for the comment dialog. It dismisses the dialog only when submit reports
 * that a save was started, which keeps the dialog open on empty input.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class CommentSubmitListener implements View.OnClickListener
{
    final CommentDialog continuation;

    CommentSubmitListener(CommentDialog commentdialog)
    {
        continuation = commentdialog;
    }

    @Override
    public void onClick(View v)
    {
        if (continuation.submit())
            continuation.dismiss();
    }


}
