/*
 * Click listener that dismisses the challenge dialog it was built with and touches none of its
 * recording or playback fields.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener
{
    final ChallengeDialog continuation;

    DismissClickListener2(ChallengeDialog challengedialog)
    {
        continuation = challengedialog;
    }

    @Override
    public void onClick(View v)
    {
        continuation.dismiss();
    }
}
