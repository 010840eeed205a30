/*
 * A tap on a sentence's speak button hands the item and the button's current label to
 * SpeechManager.speakObject, together with a new SentenceSpeechListener that keeps the label
 * updated. The adapter-wide adapter.text remembers the last voice name, so a voice change resets
 * the clicked row's label to "朗读".
 */
package com.torvimex.genglish.adapter;

import android.view.View;

import com.iflytek.cloud.SynthesizerListener;
import com.torvimex.genglish.helper.SpeechManager;

class SentenceSpeakClickListener implements View.OnClickListener {

    SentenceSpeakClickListener(SentenceRecyclerViewAdapter adapter, SentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final SentenceRecyclerViewAdapter adapter;
    final SentenceRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        final String newname = SpeechManager.getInstance().getVoiceName();
        // reset the button label when the voice has changed since the last click
        if (adapter.text == null) {
            adapter.text = newname;
        } else if (!adapter.text.equals(newname)) {
            holder.speakView.setText("朗读");
            adapter.text = newname;
        }
        // opt is read after the possible reset, so a voice change always makes the request "朗读".
        String opt = holder.speakView.getText().toString();
        if (opt.equals("朗读")) {
            // The label changes only after opt has been captured, so speakObject still receives
            // "朗读".
            holder.speakView.setText("合成中");
        }
        SynthesizerListener listener = new SentenceSpeechListener(SentenceSpeakClickListener.this);
        SpeechManager.getInstance().speakObject(holder.item, opt, listener);
    }
}
