/*
 * Checks that ProfileDialog refuses to register a name that is already taken, refuses a wrong
 * password and accepts the right one. The account is created through CloudApi.signUp before the
 * dialog opens. submit drives the dialog the way a user would: pick the register or login panel,
 * fill both fields, press confirm, then drain the main looper. The latest toast and the dialog's
 * user field are then checked.
 */
package com.torvimex.genglish.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.ui.BaseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileDialogTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();


    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
        // With LazyApplication ON, the application is built on first access, so this call forces
        // it to start before any test runs.
        RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * panel is the view id of the register or login switch, and it is clicked first so that
     * confirm acts on that mode.
     */
    private static void submit(ProfileDialog dialog, int panel, String name, String password) {
        dialog.findViewById(panel).performClick();
        ((EditText) dialog.findViewById(R.id.login_username)).setText(name);
        ((EditText) dialog.findViewById(R.id.login_userpwd)).setText(password);
        dialog.findViewById(R.id.confirm).performClick();
        // Draining the looper lets the cloud callback run and post its toast before the caller
        // reads it.
        idle();
    }

    @Test
    public void takenNameAndWrongPasswordAreRefused() {
        CloudApi.signUp("reader1", "secret", new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        // Runs the sign-up callback, so reader1 exists before the dialog tries to register the
        // same name.
        idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileDialog dialog = new ProfileDialog(activity, new BaseActivity.ActionCallback() {
            @Override
            public void onAction() {
            }
        });
        dialog.show();
        submit(dialog, R.id.register, "reader1", "other");
        // Registering reader1 again is refused with the "username already exists" toast.
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
        submit(dialog, R.id.login, "reader1", "wrong");
        // A wrong password gives the "login failed" toast.
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        submit(dialog, R.id.login, "reader1", "secret");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful login stores the login name on the dialog's user object.
        assertEquals("reader1", dialog.user.userLoginId);
    }
}
