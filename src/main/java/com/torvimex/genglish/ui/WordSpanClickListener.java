package com.torvimex.genglish.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.dialog.VocabularyDialog;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.model.VocabDatabase;

/**
 * Clickable span in WordActivity text that looks up the selected word. It takes the text between
 * the TextView's selection start and end. If that text begins with a letter, it strips periods,
 * lowercases and trims it, then shows the local VocabDatabase entry or falls back to a cloud query
 * handled by WordLookupCallback.
 */
class WordSpanClickListener extends ClickableSpan {
	final WordActivity activity;

	WordSpanClickListener(WordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View widget) {
		// An empty selection makes charAt(0) throw, and the catch then ends the click without any
		// feedback.
		try {
			TextView textView = (TextView) widget;
			String clickedString = textView.getText()
					.subSequence(textView.getSelectionStart(),
							textView.getSelectionEnd()).toString();
			// only look up selections that start with a letter
			char firstChar = clickedString.charAt(0);
			// The three tests together accept exactly 'A'-'Z' and 'a'-'z'. Characters between 'Z'
			// and 'a' fail both halves of the middle test.
			if (firstChar >= 'A' && (firstChar <= 'Z' || firstChar >= 'a')
					&& firstChar <= 'z') {
				// For the selection "Hello. " the word becomes "hello".
				String word = clickedString.replaceAll("\\.", "")
						.toLowerCase().trim();
				AVObject wordObject = VocabDatabase.getInstance().findByWord(
						word);
				if (wordObject == null) {
					CloudApi.EnglishQueries.queryWordByVocabulary(word,
							new WordLookupCallback(this, word));
				} else {
					VocabularyDialog dialog = new VocabularyDialog(
							this.activity, wordObject);
					dialog.show();
				}
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Draws the span in the itemContent color without the default link underline.
		ds.setColor(activity.getResources().getColor(R.color.itemContent));
		ds.setUnderlineText(false);
	}

}
