/*
 * Receives a cloud query of words for VocViewPagerActivity and clears its skipping flag. It then
 * appends the words to the existing pager adapter, or creates and attaches one, and caches the
 * words in VocabDatabase.
 */
package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVCloudQueryResult;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CloudQueryCallback;
import com.torvimex.genglish.adapter.VocViewPagerAdapter;
import com.torvimex.genglish.helper.Logger;
import com.torvimex.genglish.model.VocabDatabase;

import java.util.List;

class ViewPagerQueryCallback extends CloudQueryCallback {
	final VocViewPagerActivity activity;
	
	ViewPagerQueryCallback(VocViewPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void done(AVCloudQueryResult avCloudQueryResult, AVException avException) {
		// Cleared even on error, so another fetch can be started.
		this.activity.skipping = false;

		if (avException != null) {
			avException.printStackTrace();
			return;
		}
		if (avCloudQueryResult != null) {
			// Requires the result list to be non-null, or size() throws before anything is shown.
			Logger.logError("avCloudQueryResult " + avCloudQueryResult.getResults().size());
			
			List words = avCloudQueryResult.getResults();
			if (this.activity.adapter != null) {
				this.activity.adapter.addItems(words);
				this.activity.adapter.notifyDataSetChanged();
			} else {
				this.activity.adapter = new VocViewPagerAdapter(
						this.activity, words);
				this.activity.pager.setAdapter(this.activity.adapter);
				this.activity.handleAction(3);
			}
			
			// 保存到本地数据库
			VocabDatabase.getInstance().insertAll(words);
		}

	}
}
