package com.torvimex.genglish.dialog;

import android.view.View;

import com.torvimex.genglish.model.VocabDatabase;

class AddVocabClickListener implements View.OnClickListener {
    final VocabularyDialog owner;

    AddVocabClickListener(VocabularyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Tags the entry with difficult value "1", then shows the toast and closes.
        VocabDatabase.getInstance().updateDifficultTag(owner.entry, "1");
        owner.showToast("已加入生词薄");
        owner.dismiss();
    }
}
