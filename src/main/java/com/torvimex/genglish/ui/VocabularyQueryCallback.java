package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVCloudQueryResult;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CloudQueryCallback;
import com.torvimex.genglish.model.AppConfig;
import com.torvimex.genglish.model.VocabDatabase;

import java.util.List;

/**
 * Handles one batch of the offline vocabulary download. It stores the words in VocabDatabase, adds
 * 30 to downloadedCount, saves that count under the volume's bk_id in AppConfig, and calls
 * downloadOffline for the next batch.
 */
class VocabularyQueryCallback extends CloudQueryCallback {
	final VocabularyActivity activity;

	VocabularyQueryCallback(VocabularyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void done(AVCloudQueryResult avCloudQueryResult, AVException avException) {
		this.activity.downloading = false;

		if (avException != null) {
			avException.printStackTrace();
			return;
		}
		if (avCloudQueryResult != null) {
			// Stops the chain once the activity is destroyed, so no more batches are requested.
			if (this.activity.destroyed) return;
			List words = avCloudQueryResult.getResults();
			// An empty batch ends the download without changing the saved count.
			if (words.size() > 0) {
				if (VocabDatabase.getInstance().insertAll(words)) {
					this.activity.downloadedCount += 30;
					// 保存离线标识
					AppConfig.getInstance().putInt(this.activity.volume.getString("bk_id").toString(), 
							(int) this.activity.downloadedCount);
					this.activity.downloadOffline();
				} else {
					// A failed insert shows an error text and stops the chain.
					this.activity.offlineText.setText("发生错误");	
				}
			}
		}
	}
}
