/*
 * Login-button listener for the profile dialog. It sets the dialog's loginMode to 1 and makes the
 * login container view visible.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class LoginClickListener2 implements View.OnClickListener
{
    final ProfileDialog continuation;

    LoginClickListener2(ProfileDialog profiledialog)
    {
        continuation = profiledialog;
    }

    @Override
    public void onClick(View v)
    {
        continuation.loginMode = 1;
        continuation.loginContainer.setVisibility(View.VISIBLE);
    }


}
