/*
 * Click listener for the comment dialog's cancel button; it only dismisses the dialog and submits
 * nothing.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class CommentCancelListener implements View.OnClickListener
{
    final CommentDialog continuation;

    CommentCancelListener(CommentDialog commentdialog)
    {
        continuation = commentdialog;
    }

    @Override
    public void onClick(View v)
    {
        continuation.dismiss();
    }
}
