/*
 * Closes the vocabulary dialog without tagging the entry, unlike the add button.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final VocabularyDialog owner;

    DismissClickListener(VocabularyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
