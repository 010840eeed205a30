/*
 * Runs a vocabulary-size test for the selected book's "category". A background task downloads JSON
 * questions through CloudApi, parses them into Question objects and appends each rank to a
 * comma-separated ranks string. Questions are shown one at a time from the head of the list, and
 * the correct slot is the choice whose pk equals the question's pk. finishQuestion drops the head;
 * once the list is empty, a second task submits the ranks and shows a TestResultDialog with the
 * parsed vocab count and comment.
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
import com.torvimex.genglish.dialog.TestResultDialog;
import com.torvimex.genglish.model.AppConfig;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.model.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VocTestActivity extends BaseActivity {
	
	public static void start(Context context){
		Intent starter = new Intent(context, VocTestActivity.class);
		starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(starter);
	}
	
	int[] optionIds = {R.id.vol_item1, R.id.vol_item2,
			R.id.vol_item3, R.id.vol_item4};
	TextView[] optionViews;
	
	TextView wordView;
	TextView readView;
	View bottomBar;
	
	List<Question> questions;
	
	
	String bookId;
	AVObject vocabBook;
	
	SoundPool soundPool;
	HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

	boolean soundEnabled = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vocabulary_test);
		
		showBackButton();
		showTitle("单词量测试");
		
		AppConfig config = AppConfig.getInstance();
		soundEnabled = config.getBoolean("soundOpen", true);
		showRightButton("提示音", new SoundToggleCallback(this));
		
		vocabBook = UserSession.get("selectVolType");
		if (vocabBook == null) {
			showTitleOnUiThread("词库未选择");
			finish();
			return;
		}
		
		try {
			soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
			
			soundIds.put(1, soundPool.load(this, R.raw.successtip, 1));
			soundIds.put(2, soundPool.load(this, R.raw.fail, 1));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		bookId = vocabBook.getString("category");
		optionViews = new TextView[optionIds.length];
		for (int i=0; i<optionIds.length; i ++) {
			optionViews[i] = (TextView) findViewById(optionIds[i]);
			optionViews[i].setTag(i);
			// Options stay unclickable until showQuestion fills them, so no taps land before any
			// question is loaded.
			optionViews[i].setClickable(false);
			optionViews[i].setOnClickListener(new TestAnswerListener(this));
		}
		
		wordView = (TextView) findViewById(R.id.vol_word);
		readView = (TextView) findViewById(R.id.vol_read);
		bottomBar = findViewById(R.id.voc_bottom);
		bottomBar.setVisibility(View.GONE);
		
		new TestLoadTask().execute();
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Set once, after parsing, to the number of questions; it is the denominator of the progress
	 * label.
	 */
	int totalCount = 0;
	void finishQuestion() {
		questions.remove(0);
		// The submit task starts only after the last question has been removed; otherwise the next
		// question is animated in.
		if (questions.size() == 0) {
			new TestSubmitTask().execute();
		} else {
			animateOptionsOut();
		}
	}
	
	void showQuestion() {
		// This random pick is only a fallback; a choice whose pk matches answerPk overrides it
		// below.
		correctIndex = new Random().nextInt(4);
		Question question = questions.get(0);
		wordView.setText(question.content);
		// This is the one-based position of the current question. With 20 questions and 15
		// remaining, it gives 20−15+1 = 6, shown as "6/20".
		int showIndex = (totalCount - questions.size() + 1);
		readView.setText(showIndex + "/" + totalCount);
		List<Question.Choice> choices = question.choices;
		for (int i=0; i<optionIds.length; i ++) {
			// The condition is equivalent to i < choices.size(). With three choices, slot 3 is
			// hidden; with null choices, every slot is hidden.
			if (choices != null && choices.size() - 1 >= i) {
				optionViews[i].setVisibility(View.VISIBLE);
				optionViews[i].setClickable(true);
				
				Question.Choice choice = choices.get(i);
				if (choice.pk == question.answerPk) {
					correctIndex = i;
				}
				optionViews[i].setText(choice.definition);
			} else {
				optionViews[i].setVisibility(View.GONE);
			}
		}
		for (int i=0; i<optionIds.length; i ++) {
			optionViews[correctIndex].setVisibility(View.VISIBLE);
			
			AnimationSet set = new AnimationSet(true);
			Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			
	        animation.setDuration(300);
	        set.addAnimation(animation);
	        
	        Animation alpha = new AlphaAnimation(0, 1);
	        alpha.setDuration(300);
	        set.addAnimation(alpha);

	        // The staggered starts fall 0, 100, 200 and 300 ms after the call. Each grow-and-fade
	        // lasts 300 ms and keeps its final state.
	        set.setStartOffset(i * 100);
	        set.setFillAfter(true);
	        optionViews[i].startAnimation(set);
		}
	}

	void animateOptionsOut() {
		int offset = 0;
		for (int i=0; i<optionIds.length; i ++) {
			// Only wrong slots animate out, with offsets growing by 100 ms each. The runnable
			// fires 888 ms later, after the last one ends at 500 ms.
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
		handler.postDelayed(new TestResetRunnable(this), 888);
	}
	
	/**
	 * The tapped option ends at 0.9×1.1 = 0.99 size. The correct option's animation is then
	 * started, and it replaces this one when both are the same view.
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
	String wordTypes = "";
	String wordLevels = "";
	/**
	 * Built during loading as question ranks in list order, for example "12,40,7", and sent with
	 * the submission.
	 */
	String ranks = "";
	
	class TestLoadTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			
			// The network call runs off the UI thread; the raw response is parsed later, on the UI
			// thread.
			String content = CloudApi.fetchVocabularies(bookId);
			
			return content;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			questions = new ArrayList<Question>();
			
			// Any parse error, including a null result or a missing "data" array, lands in the
			// catch block. Questions added before the error are kept.
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray array = jsonObject.getJSONArray("data");
				int count = array.length();
				for (int i=0; i<count; i ++) {
					JSONObject object = array.getJSONObject(i);
					Question question = new Question(object);
					if (ranks != "") {
						ranks += ",";
					}
					ranks += question.rank;
					questions.add(question);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			// An empty list ends the activity, so showQuestion always has a head question to read.
			if (questions.size() == 0) {
				showTitleOnUiThread("获取测题失败");
				finish();
			} else {
				totalCount = questions.size();
				showQuestion();
			}
		}
	}
	
	class TestSubmitTask extends AsyncTask<Void, Void, String> {
		final VocTestActivity testActivity = VocTestActivity.this;

		@Override
		protected String doInBackground(Void... params) {
			
			// The four strings are passed exactly as held in the fields when the last question is
			// answered.
			String response = CloudApi.submitVocabTest(bookId, wordTypes, ranks, wordLevels);
			
			return response;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			TestResult tr = new TestResult(result);
			
			// The dialog receives this task through the restart and finish callbacks, which decide
			// what happens after the result is seen.
			TestResultDialog dialog = new TestResultDialog(VocTestActivity.this, tr, new TestRestartCallback(this), new TestFinishCallback(this));
			dialog.show();
		}
	}
	
	/**
	 * Reads data.vocab and data.comment from the submit response. If either is missing, both fall
	 * back to 0 and "", even when vocab was already parsed.
	 */
	public class TestResult {
		public TestResult(String json) {
			try {
				JSONObject root = new JSONObject(json);
				JSONObject data = root.getJSONObject("data");
				vocab = data.getInt("vocab");
				comment = data.getString("comment");
			} catch (JSONException e) {
				e.printStackTrace();
				vocab = 0;
				comment = "";
			}
			
		}
		public int vocab;
		public String comment;
	}
	
	/**
	 * Fields are read in order and every exception is swallowed. A missing "rank" leaves rank at 0
	 * and choices null, so showQuestion hides every option for that question.
	 */
	class Question {
		
		public Question(JSONObject o) {
			try {
				content = o.getString("content");
				answerPk = o.getInt("pk");
				rank = o.getInt("rank");
				JSONArray array = o.getJSONArray("definition_choices");
				choices = new ArrayList<Question.Choice>();
				for (int i=0; i<array.length(); i ++) {
					JSONObject jo = array.getJSONObject(i);
					Choice choice = new Choice();
					choice.pk = jo.getInt("pk");
					choice.rank = jo.getInt("rank");
					choice.definition = jo.getString("definition");
					choices.add(choice);
				}
			} catch (Exception e) {
				
			}
		}
		
		String content;
		int answerPk;
		int rank;
		List<Choice> choices;
		
		class Choice {
			int pk;
			int rank;
			String definition;
		}
	}
	
	
}
