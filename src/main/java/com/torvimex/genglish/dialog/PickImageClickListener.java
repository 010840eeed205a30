/*
 * Listener attached to the avatar image itself. Like the change-image button's listener, it starts
 * the dialog's image picker.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class PickImageClickListener implements View.OnClickListener
{
    final ProfileDialog continuation;

    PickImageClickListener(ProfileDialog profiledialog)
    {
        continuation = profiledialog;
    }

    @Override
    public void onClick(View v)
    {
        continuation.pickImage();
    }


}
