/*
 * Confirm-button listener for the challenge dialog. It dismisses the dialog only when the dialog's
 * confirm method returns true.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class SubmitClickListener implements View.OnClickListener
{
    final ChallengeDialog continuation;

    SubmitClickListener(ChallengeDialog challengedialog)
    {
        continuation = challengedialog;
    }

    @Override
    public void onClick(View v)
    {
        if (continuation.confirm())
            continuation.dismiss();
    }
}
