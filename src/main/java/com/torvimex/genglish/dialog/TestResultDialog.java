/*
 * Presents a vocabulary test result, its vocab figure and comment, in a centered dialog. Each of
 * its two buttons runs a caller-supplied callback and then dismisses the dialog. The callbacks are
 * package-visible so DetailClickListener and NextClickListener2 can invoke them. initView runs
 * from onCreate after the no-title request, binds the result fields and sizes the window.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvimex.genglish.R;
import com.torvimex.genglish.ui.BaseActivity;
import com.torvimex.genglish.ui.VocTestActivity;

public class TestResultDialog extends Dialog {

    private Activity activity;
    private VocTestActivity.TestResult result;

    /**
     * Both callbacks are invoked without null checks, so callers must pass non-null actions.
     */
    final BaseActivity.ActionCallback detailAction;
    final BaseActivity.ActionCallback nextAction;

    public TestResultDialog(Activity activity, VocTestActivity.TestResult result, BaseActivity.ActionCallback detailAction, BaseActivity.ActionCallback nextAction) {
        super(activity);
        this.activity = activity;
        this.result = result;
        this.detailAction = detailAction;
        this.nextAction = nextAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_voctestresult, null);
        TextView numView = (TextView) view.findViewById(R.id.vol_num);
        TextView commentView = (TextView) view.findViewById(R.id.vol_comment);

        // String concatenation turns vocab into text, whatever its type, before it is shown.
        numView.setText("" + result.vocab);
        commentView.setText(result.comment);

        view.findViewById(R.id.vol_detail).setOnClickListener(new DetailClickListener(this));
        view.findViewById(R.id.vol_next).setOnClickListener(new NextClickListener2(this));

        setContentView(view);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // For example, a 1080 px wide screen gives a dialog 918 px wide.
        lp.width = (int) (d.widthPixels * 0.85);

        lp.gravity = Gravity.CENTER;
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);
        dialogWindow.setAttributes(lp);
    }
}
