/*
 * Dialog for writing a comment on a cloud object. It inflates the comment layout, wires the cancel
 * and confirm buttons to listener classes, and sizes its window to 80% of screen width. Confirm
 * calls submit, which rejects empty text with a toast. Otherwise submit hides the keyboard and
 * passes the text and target to CloudApi.saveComment along with a CommentSaveCallback. The target
 * field is package-visible because that callback reads it to increment the comment counter.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.CloudApi;

public class CommentDialog extends Dialog
{
    AVObject target;
    private Activity activity;
    private EditText commentEdit;

    public CommentDialog(Activity activity, AVObject target)
    {
        super(activity);
        this.activity = activity;
        this.target = target;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupViews();
    }

    /**
     * Returns true once a save has been started, not once it has succeeded; the outcome arrives
     * later in CommentSaveCallback. Null or zero-length text gives a toast and false, so the
     * dialog stays open. Whitespace-only text counts as non-empty.
     */
    final boolean submit()
    {
        String content = commentEdit.getText().toString();
        boolean flag;
        if (TextUtils.isEmpty(content))
        {
            showToast("\u8BF7\u8F93\u5165\u5185\u5BB9\uFF01");
            flag = false;
        } else
        {
            hideKeyboard();
            CloudApi.saveComment(content, target, null,
                    new CommentSaveCallback(this));
            flag = true;
        }
        return flag;
    }

    /**
     * Called from onCreate after the title feature is removed. submit relies on commentEdit being
     * assigned here.
     */
    public void setupViews()
    {
        View diaglogView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_comment, null);
        setContentView(diaglogView);
        commentEdit = ((EditText) diaglogView
                .findViewById(R.id.comment_edit));
        diaglogView.findViewById(R.id.cancel).setOnClickListener(
                new CommentCancelListener(this));
        diaglogView.findViewById(R.id.confirm).setOnClickListener(
                new CommentSubmitListener(this));
        Window dialogWindow = getWindow();
        android.view.WindowManager.LayoutParams params = dialogWindow
                .getAttributes();
        // Example: a 1080-pixel-wide screen gives a dialog width of (int)(1080 * 0.8) = 864
        // pixels.
        params.width = (int) (getContext().getResources()
                .getDisplayMetrics().widthPixels * 0.8D);
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);
        dialogWindow.setAttributes(params);
    }

    protected void hideKeyboard()
    {
        // peekDecorView returns null while the window's decor has not been created, and then there
        // is no window token to hide the keyboard from.
        View focusedView = getWindow().peekDecorView();
        if (focusedView != null)
        {
            InputMethodManager inputMethodService = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodService.hideSoftInputFromWindow(
                    focusedView.getWindowToken(), 0);
        }
    }

    final void showToast(String text)
    {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
