/*
 * Base for the app's activities, holding helpers that fill a shared top bar (title, back button,
 * right button) found by fixed view ids. Each bar helper does nothing when the current layout
 * lacks its view, so these helpers must be called after setContentView. Click handling is
 * delegated to separate listener classes, built with this activity and, where given, an
 * ActionCallback. The class also holds keyboard helpers and forwards the back key to a parent
 * activity.
 */
package com.torvimex.genglish.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.torvimex.genglish.R;

public class BaseActivity extends Activity {

    Toast toast;

    @Override
    public void onBackPressed() {
        // When this activity is hosted inside another, the parent handles the back key instead of
        // this one.
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    protected void showKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    protected void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists. In that case there is no
        // window token to hide from, so the call is skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Despite its name, this posts a ShowToastRunnable with the given text. Because the work is
     * posted to the UI thread, it can be called from any thread.
     */
    public void showTitleOnUiThread(String title) {
        try {
            runOnUiThread(new ShowToastRunnable(this, title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTitle(String title) {
        showTitleWithAction(title, null);
    }

    public void showTitleWithAction(String title, final ActionCallback actionCallback) {
        View view = findViewById(R.id.topTtile);
        // The title is set only when topTtile is a TextView. A click listener is attached only
        // when a callback is given.
        if (view != null && view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(title);
            if (actionCallback != null) {
                view.setOnClickListener(new ActivityActionClickListener(this, actionCallback));
            }
        }
    }

    public void showBackButton() {
        View view = findViewById(R.id.topBackButton);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new ActivityFinishClickListener(this));
        }
    }

    public void showRightButton(String title, final ActionCallback callback) {
        View view = findViewById(R.id.topRight);
        // Unlike showTitleWithAction, the view is cast to TextView without a type check, so the
        // topRight view must be a TextView.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            ((TextView) view).setText(title);
            view.setOnClickListener(new DialogActionListener(this, callback));
        }
    }

    /**
     * Action run by the top bar's title or right-button listeners.
     */
    public interface ActionCallback {
        void onAction();
    }

}
