/*
 * Click listener for the change-image button that forwards the tap to the profile dialog's
 * pickImage, which starts the system image picker.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class ChangeImageClickListener implements View.OnClickListener
{
    final ProfileDialog continuation;

    ChangeImageClickListener(ProfileDialog profiledialog)
    {
        continuation = profiledialog;
    }

    @Override
    public void onClick(View v)
    {
        continuation.pickImage();
    }


}
