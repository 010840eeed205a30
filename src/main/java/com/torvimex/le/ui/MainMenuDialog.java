/*
 * Bottom menu dialog held as a single static instance bound to the first Activity passed in, until
 * release clears it. show builds the dialog once, wiring four buttons to this object and adding a
 * BackKeyListener, then shows it and marks it recently shown. ResetShownTask clears that mark 888
 * ms later, so BackKeyListener ignores key events right after opening. onClick dismisses the
 * dialog and then navigates: to the English list, to favorites, back to MainActivity in a new
 * task, or by finishing the activity.
 */
package com.torvimex.le.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torvimex.benglish.MainActivity;
import com.torvimex.benglish.R;
import com.torvimex.le.EnglishListActivity;
import com.torvimex.le.FavoActivity;
import com.torvimex.le.util.GuideManager;

public final class MainMenuDialog implements View.OnClickListener {
    Activity activity;
    Dialog dialog;
    static MainMenuDialog instance;
    boolean recentlyShown;

    public static MainMenuDialog getInstance(Activity ac) {
        if (instance == null) {
            instance = new MainMenuDialog(ac);
        }
        return instance;
    }

    private MainMenuDialog(Activity ac) {
        this.activity = ac;
        this.recentlyShown = false;
    }

    /**
     * Drops the activity, the dialog and the static instance, so the next getInstance builds a new
     * menu for its own Activity.
     */
    public void release() {
        activity = null;
        dialog = null;
        instance = null;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.bottom_dialog);
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_bottom, null);
            view.findViewById(R.id.float_home).setOnClickListener(this);
            view.findViewById(R.id.float_download).setOnClickListener(this);
            view.findViewById(R.id.float_tag).setOnClickListener(this);
            view.findViewById(R.id.float_quit).setOnClickListener(this);
            // A very large minimum width makes the content as wide as the window allows.
            view.setMinimumWidth(10000);
            dialog.setOnKeyListener(new BackKeyListener(this));

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.x = 0;
            lp.y = -1000;
            lp.gravity = Gravity.BOTTOM;


            dialog.onWindowAttributesChanged(lp);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
        }
        System.out.println(dialog.isShowing() + ">>>" + activity.isFinishing());
        if (dialog != null && !dialog.isShowing()) {
            recentlyShown = true;
            dialog.show();
            // Handler binds to the calling thread's Looper, so show must run on a thread that has
            // one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new ResetShownTask(this), 888L);
        }
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        switch (v.getId()) {
        case R.id.float_download:
            activity.startActivity(new Intent(activity,EnglishListActivity.class));
            break;
            
        case R.id.float_tag:
        	FavoActivity.launch(activity);
        	break;
        	
        case R.id.float_home:
            // Resets the guide mode to -1 before going home. NEW_TASK starts MainActivity, and
            // then this activity finishes.
            GuideManager.getInstance(activity).setMode(-1);        
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
            break;
            
        case R.id.float_quit:
            activity.finish();
            break;
            
        default:
            break;
        }
    }

}
