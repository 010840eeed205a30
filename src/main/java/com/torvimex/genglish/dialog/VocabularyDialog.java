/*
 * Shows a full-width bottom sheet for one vocabulary entry. The word, US phonetic,
 * interpretations, notes and phrases are all read through a VocabWord built from the entry, and
 * opening the sheet also speaks the word. Of the two bottom buttons, add tags the entry as
 * difficult through AddVocabClickListener and known only dismisses. A single reused toast lets
 * successive messages replace each other.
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
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.SpeechManager;
import com.torvimex.genglish.model.VocabWord;

public class VocabularyDialog extends Dialog {

    private Activity activity;
    /**
     * The entry is package-visible so AddVocabClickListener can tag it in VocabDatabase.
     */
    AVObject entry;

    private Toast toast;

    public VocabularyDialog(Activity activity, AVObject entry) {
        super(activity);
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pageritem_vocabulary, null);
        VocabWord vocabWord = new VocabWord(entry);

        TextView wordView = (TextView) view.findViewById(R.id.pitem_word);
        TextView soundView = (TextView) view.findViewById(R.id.pitem_sound);
        TextView explainView = (TextView) view.findViewById(R.id.pitem_explain);
        TextView noteView = (TextView) view.findViewById(R.id.pitem_note);
        TextView exampleView = (TextView) view.findViewById(R.id.pitem_ex);

        wordView.setText(vocabWord.vocabulary);
        soundView.setText(vocabWord.phoneticUs);
        explainView.setText(vocabWord.interpretationsText());
        noteView.setText(vocabWord.notesText());
        exampleView.setText(vocabWord.phrasesText());

        // The word is spoken with a null listener, so no speech result is observed, and it is
        // spoken each time initView runs from onCreate.
        SpeechManager.getInstance().speak(vocabWord.vocabulary, null);
        view.findViewById(R.id.voc_bottom).setVisibility(View.VISIBLE);
        view.findViewById(R.id.vol_dialog_add).setOnClickListener(new AddVocabClickListener(this));
        view.findViewById(R.id.vol_dialog_known).setOnClickListener(new DismissClickListener(this));

        setContentView(view);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // On a 1080x1920 screen the sheet is 1080 px wide and 1440 px tall, anchored to the bottom
        // and animated up and down.
        lp.width = (int) (d.widthPixels * 1);
        lp.height = (int) (d.heightPixels * 0.75);

        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnimUpDown);
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);
        dialogWindow.setAttributes(lp);

    }

    /**
     * The toast is created once and afterwards only its text is swapped, so rapid calls update one
     * toast instead of stacking several.
     */
    public void showToast(String s) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
        }
        toast.setText(s);
        toast.show();
    }
}
