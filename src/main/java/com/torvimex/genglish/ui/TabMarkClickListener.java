package com.torvimex.genglish.ui;

import android.view.View;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.dialog.MarkListDialog;
import com.torvimex.genglish.model.UserSession;

import java.util.ArrayList;

/**
 * Open the saved-bookmark dialog for a category and bridge a selected bookmark back into the list loader.
 */
class TabMarkClickListener implements View.OnClickListener {

    /** Reference to the owning fragment. */
    final TabFragment fragment;

    /**
     * Store the owner for later use.
     */
    TabMarkClickListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Load the saved bookmark list for the fragment category and either open the dialog or instruct the user how to create
     * marks.
     */
    @Override
    public void onClick(View v) {
        // Marks are stored per category: a category "x" reads the list saved under "x_mark".
        final ArrayList<AVObject> marks = UserSession.loadList(fragment.getCategory() + "_mark");
        // A null list and an empty list are treated the same and only show the how-to hint.
        if(marks == null || marks.size() == 0){
            fragment.showToast("长按列表内容添加书签");
        }else{
            // The dialog is kept in progressDialog so the item listener can dismiss it after a
            // mark is chosen.
            fragment.progressDialog = new MarkListDialog(fragment.getActivity(), marks, new TabMarkItemListener(this));
            fragment.progressDialog.show();
        }
    }
}
