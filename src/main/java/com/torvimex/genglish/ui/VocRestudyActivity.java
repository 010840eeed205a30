/*
 * Runs a four-choice review of words from the vocabulary book stored in the session under
 * "selectVolType". A background task loads that book's words with the third query filter set to
 * "1", shuffles them, and counts the whole database. The head of the words list is always the
 * current question. showQuestion puts its definition in a random slot and fills the other slots
 * with definitions of other words. finishWord drops the head and animates the wrong options out. A
 * delayed runnable then follows, so correctIndex and usedWords stay shared between the question,
 * the animations and the click listeners.
 */
package com.torvimex.genglish.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.AppConfig;
import com.torvimex.genglish.model.UserSession;
import com.torvimex.genglish.model.VocabDatabase;
import com.torvimex.genglish.model.VocabWord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class VocRestudyActivity extends BaseActivity {
	
	public static void start(Context context){
		Intent starter = new Intent(context, VocRestudyActivity.class);
		starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(starter);
	}
	
	int[] optionIds = {R.id.vol_item1, R.id.vol_item2,
			R.id.vol_item3, R.id.vol_item4};
	TextView[] optionViews;
	
	TextView wordView;
	TextView readView;
	View bottomBar;
	
	List<AVObject> words;
	
	/**
	 * Set to the database-wide count once loading finishes; until then it holds this placeholder
	 * value.
	 */
	long totalWords = 10;//单词库中总单词数量
	
	String bookId;
	AVObject vocabBook;
	
	SoundPool soundPool;
	HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	/**
	 * Read from the "soundOpen" setting, with true as the default when the setting is absent.
	 */
	boolean soundEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vocabulary_test);
		
		showBackButton();
		showTitle("单词复习");
		
		AppConfig config = AppConfig.getInstance();
		soundEnabled = config.getBoolean("soundOpen", true);
		showRightButton("提示音", new VocRestudySoundToggleAction(this));
		
		vocabBook = UserSession.get("selectVolType");
		// Returning right after finish() keeps the rest of setup from dereferencing the missing
		// book.
		if (vocabBook == null) {
			showTitleOnUiThread("词库未选择");
			finish();
			return;
		}
		
		try {
			// At most two sounds play at once; key 1 holds the success tip and key 2 the failure
			// sound. A failure here is only logged, so the screen still works without sound.
			soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
			
			soundIds.put(1, soundPool.load(this, R.raw.successtip, 1));
			soundIds.put(2, soundPool.load(this, R.raw.fail, 1));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		bookId = vocabBook.getString("bk_id").toString();
		
		optionViews = new TextView[optionIds.length];
		for (int i=0; i<optionIds.length; i ++) {
			optionViews[i] = (TextView) findViewById(optionIds[i]);
			// The tag holds the slot index 0–3, so one listener class can read back which option
			// the clicked View is.
			optionViews[i].setTag(i);
			optionViews[i].setOnClickListener(new RestudyAnswerListener(this));
		}
		
		wordView = (TextView) findViewById(R.id.vol_word);
		readView = (TextView) findViewById(R.id.vol_read);
		bottomBar = findViewById(R.id.voc_bottom);
		// The bottom bar starts hidden, and showQuestion hides it again for each new question.
		bottomBar.setVisibility(View.GONE);
		
		findViewById(R.id.vol_detail).setOnClickListener(
				new RestudyWordClickListener(this));
		
		findViewById(R.id.vol_next).setOnClickListener(
				new RestudyNextClickListener(this));
		
		// The task must run after the views are bound, because its onPostExecute calls
		// showQuestion, which writes to them.
		new RestudyLoadTask().execute();
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	void finishWord() {
		// The last remaining word is never removed, so words.get(0) stays valid for any later
		// calls.
		if (words.size() <= 1) {
			showTitleOnUiThread("所有单词已复习完毕");	
		} else {	
			words.remove(0);
			animateOptionsOut();
		}
	}
	
	void showQuestion() {
		
		bottomBar.setVisibility(View.GONE);
		
		// The random slot 0–3 receives the right definition, and the other three receive
		// distractors.
		correctIndex = new Random().nextInt(4);
		AVObject w = words.get(0);
		usedWords = new ArrayList<String>();
		VocabWord word = new VocabWord(w);
		usedWords.add(word.vcId);//防重复
		wordView.setText(word.vocabulary);
		readView.setText(word.phoneticUs);
		
		for (int i=0; i<optionIds.length; i ++) {
			if (i == correctIndex) {	
				optionViews[i].setText(word.interpretationsText());
			} else {
				// This yields an offset from 0 to totalWords−1. Random.nextInt throws
				// IllegalArgumentException if the count is 0.
				int skip = new Random().nextInt((int) totalWords);
				if (skip == totalWords) {
					skip --;
				}
				
				// usedWords starts with the current word's id and grows with each distractor, so
				// one question never shows the same word twice. When no word comes back, the slot
				// reads "不知道".
				AVObject avWord = VocabDatabase.getInstance().findUnseenWord(usedWords, skip);
				
				if (avWord != null) {
					VocabWord distract = new VocabWord(avWord);
					usedWords.add(distract.vcId);//防重复
					optionViews[i].setText(distract.interpretationsText());
				} else {
					optionViews[i].setText("不知道");
				}
				
			}
		}
		
		// Each option grows from its centre and fades in over 300 ms, starting 100 ms after the
		// one before it. The starts fall at 0, 100, 200 and 300 ms, so the last option settles at
		// 600 ms. Fill-after keeps the final full size.
		for (int i=0; i<optionIds.length; i ++) {
			optionViews[i].setVisibility(View.VISIBLE);
			
			AnimationSet set = new AnimationSet(true);
			Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			
	        animation.setDuration(300);
	        set.addAnimation(animation);
	        
	        Animation alpha = new AlphaAnimation(0, 1);
	        alpha.setDuration(300);
	        set.addAnimation(alpha);

	        set.setStartOffset(i * 100);
	        set.setFillAfter(true);
	        optionViews[i].startAnimation(set);
		}
	}

	/**
	 * Only the three wrong slots shrink and fade, at offsets of 0, 100 and 200 ms, so the last one
	 * ends at 500 ms. The 888 ms delay therefore fires after every option has finished animating.
	 */
	void animateOptionsOut() {
		int offset = 0;
		for (int i=0; i<optionIds.length; i ++) {
			if (i != correctIndex) {
				
				AnimationSet set = new AnimationSet(true);
				
				Animation mAnimation=new ScaleAnimation(
						1.0f, 0.0f, 1.0f, 0.0f, 
						Animation.RELATIVE_TO_SELF, 0.5f, 
						Animation.RELATIVE_TO_SELF, 0.5f);
				mAnimation.setDuration(300);
				
				set.addAnimation(mAnimation);
				
		        Animation alpha = new AlphaAnimation(1, 0);
		        alpha.setDuration(300);
		        set.addAnimation(alpha);
		        set.setStartOffset(offset);
		        set.setFillAfter(true);
		        optionViews[i].startAnimation(set);
		        
		        offset += 100;
			}
		}
		
		Handler handler = new Handler();
		handler.postDelayed(new RestudyResetRunnable(this), 888);
	}
	
	/**
	 * The tapped option scales to 0.9 and then, from 300 ms, by a further 1.1, which gives a net
	 * size of 0.99. If i is the correct slot, highlightAnswer's startAnimation replaces this
	 * animation on the same view.
	 */
	void highlightOption(int i) {
		
		AnimationSet set = new AnimationSet(true);
		
		Animation mAnimation1=new ScaleAnimation(
				1.0f, 0.9f, 1.0f, 0.9f, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		mAnimation1.setDuration(300);
		
		set.addAnimation(mAnimation1);
		
		Animation mAnimation2=new ScaleAnimation(
				1.0f, 1.1f, 1.0f, 1.1f, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		mAnimation2.setDuration(300);
		mAnimation2.setStartOffset(300);
		
		set.setFillAfter(true);
		set.addAnimation(mAnimation2);
       		
        optionViews[i].startAnimation(set);
        
        highlightAnswer();
	}
	
	/**
	 * The correct option scales to 1.1 and then by 0.9 from 300 ms, ending at 0.99 of its size.
	 * Fill-after holds that size until the next animation.
	 */
	void highlightAnswer() {
		AnimationSet set = new AnimationSet(true);
		
		Animation mAnimation1=new ScaleAnimation(
				1.0f, 1.1f, 1.0f, 1.1f, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		mAnimation1.setDuration(300);
		set.addAnimation(mAnimation1);
		
		Animation mAnimation2=new ScaleAnimation(
				1.0f, 0.9f, 1.0f, 0.9f, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		mAnimation2.setDuration(300);
		mAnimation2.setStartOffset(300);
		set.addAnimation(mAnimation2);
		
		set.setFillAfter(true);
       		
        optionViews[correctIndex].startAnimation(set);
	}
	
	int correctIndex = 0;
	List<String> usedWords = new ArrayList<String>();
	
	/**
	 * doInBackground fills words and totalWords off the UI thread. onPostExecute runs on the UI
	 * thread, so only that step touches views.
	 */
	class RestudyLoadTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			words = VocabDatabase.getInstance().queryWords(bookId, null, "1", 0, 0);
			Collections.shuffle(words);
			
			totalWords = VocabDatabase.getInstance().countAll();
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// An empty result closes the screen, so showQuestion never sees an empty list.
			if (words.size() == 0) {
				showTitleOnUiThread("没单词可以复习");
				finish();
				return;
			}
			
			showQuestion();
		}
	}
	
}
