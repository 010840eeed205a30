/*
 * Shows the launch image, asks for storage permission and moves on to MainActivity. Either the
 * permission callback or a tap on the image can trigger the move. navigateToMain lets only the
 * first request through and keeps the splash up for at least one second, counted from the
 * activity's construction.
 */
package com.torvimex.genglish.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.torvimex.genglish.R;
import com.torvimex.genglish.permission.PermissionManager;

/**
 * 启动页面
 */
public class SplashActivity extends FragmentActivity {

    private long startTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        PermissionManager manager = PermissionManager.getInstance();

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, //存储权限
        };
        // PermissionManager holds callbacks weakly: the activity keeps its own until the result comes.
        permissionCallback = new SplashCallback(this);
        manager.requestPermissions(this, permissions, permissionCallback);

        ImageView image = (ImageView) findViewById(R.id.fullscreen_content);
        image.setImageResource(R.drawable.launchimage);
        image.setOnClickListener(new SplashClickListener(this));
    }

    private SplashCallback permissionCallback;

    /** Set by the first call: the permission callback and a tap may both call navigateToMain. */
    private boolean navigating = false;

    final void navigateToMain(){
        if (navigating) {
            return;
        }
        navigating = true;

        //至少等待1秒
        final long current = System.currentTimeMillis();
        // Example: 300 ms after construction the elapsed time is under 1000, so the runnable is
        // posted with a 700 ms delay; after more than one second the switch happens at once and
        // the splash finishes.
        if(current-startTime>1000) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();

        }else{
            Handler handler = new Handler();
            handler.postDelayed(new SplashStartMainRunnable(this), 1000-(current-startTime));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is not passed on; only the permission names and grant results reach the
        // manager.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions,grantResults);
    }
}
