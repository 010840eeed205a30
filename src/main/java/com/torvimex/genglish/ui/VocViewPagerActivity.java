/*
 * Pages through the selected book's words, taking pages of pageSize (10) from the local database.
 * The "readTag" extra chooses mode 0 (filters "0" and none) or mode 1 (filters "1" and "0").
 * handleAction(3) marks the current word's read tag as "1", records its position and, within three
 * items of the end, loads another page. leftPositions makes later offsets skip words that no
 * longer match the filter. In mode 0, once local pages run out, reportSkip asks the cloud for more
 * words from offset baseCount + skip. baseCount starts as the book's local count minus every word
 * loaded so far.
 */
package com.torvimex.genglish.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.VocViewPagerAdapter;
import com.torvimex.genglish.helper.Logger;
import com.torvimex.genglish.helper.SpeechManager;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.model.UserSession;
import com.torvimex.genglish.model.VocabDatabase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VocViewPagerActivity extends BaseActivity {
	
	public static void start(Context context, int readTag){
		Intent starter = new Intent(context, VocViewPagerActivity.class);
		starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		starter.putExtra("readTag", readTag);
		context.startActivity(starter);
	}
	
	ViewPager pager;
	VocViewPagerAdapter adapter;
	
	AVObject vocabBook;
	String bookId;
	int mode = 0;
	long baseCount = 0;
	/**
	 * Makes the "mastered" hint appear only once per activity instance.
	 */
	boolean hintShown = false;
	
	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vocviewpager);
		vocabBook = UserSession.get("selectVolType");
		if (vocabBook == null) {
			showTitleOnUiThread("词库未选择");
			finish();
			return;
		}
		
		mode = getIntent().getIntExtra("readTag", 0);
		
		bookId = vocabBook.getString("bk_id").toString();
		
		pager = (ViewPager) findViewById(R.id.detailpager);
		pager.addOnPageChangeListener(new ViewPagerPageListener(this));
		
		// For example, with 100 local words and a first page of 10, baseCount becomes 90.
		baseCount = VocabDatabase.getInstance().countByBook(bookId);
		List<AVObject> items = fetchWords();
		if (items.size() == 0) {
			if (mode == 1) {
				showTitleOnUiThread("没有生词可学习");
				finish();
				return;
			} else {
				// With no local words, mode 0 goes straight to the cloud with a skip of 0, and
				// mode 1 closes the screen.
				reportSkip(0);
			}
		} else {
			baseCount -= items.size();
			adapter = new VocViewPagerAdapter(VocViewPagerActivity.this, items);
			pager.setAdapter(adapter);
			// Marks the first shown word through the same path used for later pages.
			handleAction(3);
		}
		
		findViewById(R.id.vol_start).setOnClickListener(new ViewPagerFirstTabListener(this));
		
		findViewById(R.id.vol_test).setOnClickListener(new ViewPagerThirdTabListener(this));
		
		showBackButton();
		switch (mode) {
		case 0:
			showTitle("单词学习");
			break;
		case 1:
			showTitle("生词学习");
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	List<AVObject> fetchWords() {
		String isdif = "0";
    	String isrt = null;
		if (mode == 1) {
    		isdif = "1";
    		isrt = "0";
    	} 
		// The offset counts loaded words that still match the filter, e.g. 10 loaded with 8 read
		// in mode 0 reads from offset 2.
		int offset = adapter == null ? 0 : adapter.getCount() - leftPositions.size();
		return VocabDatabase.getInstance().queryWords(bookId, isdif, isrt, offset, pageSize);
	}
	
	void handleAction(int id) {
		// Every action works on the word at the pager's current position. Action 0 speaks it,
		// action 3 marks it read, and action 2 marks it difficult and advances.
		int current = pager.getCurrentItem();
		AVObject vocabulary = adapter.getItem(current);
		switch (id) {
		case 0:
			SpeechManager.getInstance().speak(vocabulary.getString("vc_vocabulary"), null);
			break;
		case 3:
			VocabDatabase.getInstance().updateReadTag(vocabulary, "1");
			// In mode 0, read words drop out of the filter; in mode 1, words tagged difficult do.
			// A Set counts a position that is revisited only once.
			if (mode == 0) {
				leftPositions.add(current);
			}
			if (mode == 1) {
	    		// With 10 loaded items, reaching index 7 triggers the next fetch. A page value of
	    		// −1 means local pages are exhausted, and then only the last item shows "没有了".
	    		if (current >= adapter.getCount() - 3) {
	    			if (page == -1) {
	    				if (current >= adapter.getCount() - 1) {
	    					showTitleOnUiThread("没有了");
	    				}
	    			} else {
	    				page ++;
	    				List<AVObject> data = fetchWords();
	    				// A page shorter than pageSize means no further local pages exist.
	    				if (data.size() != pageSize) {
	    					page = -1;
	    				}
	    				if (data.size() != 0) {
	    					baseCount -= data.size();
	    					adapter.addItems(data);
	    					adapter.notifyDataSetChanged();
	    				}
	    			}
	    			
				}
	    	} else {
	    		if (current >= adapter.getCount() - 3) {
	    			if (page == -1) {
						reportSkip(adapter.getCount());
	    			} else {
	    				page ++;
		    			List<AVObject> data = fetchWords();
		    			if (data.size() != pageSize) {
		    				//数据不够用,去服务器拿
		    				page = -1;
		    			}
		    			if (data.size() == 0) {
		    				reportSkip(adapter.getCount());
		    			} else {
		    				baseCount -= data.size();
		    				adapter.addItems(data);
			    			adapter.notifyDataSetChanged();
		    			}
	    			}
	    		}
	    	}
			break;
		case 2:
			if (!hintShown) {
				showTitleOnUiThread("已掌握的单词会在复习中找到");
				hintShown = true;
			}
			VocabDatabase.getInstance().updateDifficultTag(vocabulary, "1");
			if (mode == 1) {
				leftPositions.add(current);
			}
			// If current is the last item, ViewPager clamps the index, so the pager stays on that
			// page.
			pager.setCurrentItem(current + 1);
			break;
		}
	}
	
	boolean skipping = false;
	/**
	 * The skipping flag limits this to a single cloud query of 10 words while it stays set. If all
	 * 100 local words are loaded, baseCount is 0 and skip is 100, so the query starts at offset
	 * 100.
	 */
	private void reportSkip(long skip){
		if (!skipping) {
			Logger.logError("skip " + skip);
			Logger.logError("baseCount " + baseCount);
			skipping = true;
			CloudApi.EnglishQueries.queryWordsByBook(vocabBook, baseCount + skip, 10L, new ViewPagerQueryCallback(this));
		}
	}
	
	/**
	 * Counts pages fetched after the first; the offset itself comes from the adapter's count, not
	 * from this value.
	 */
	int page = 0;
	int pageSize = 10;
	Set<Integer> leftPositions = new HashSet<Integer>();
}
