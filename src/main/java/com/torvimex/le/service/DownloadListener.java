/*
 * Callbacks that DownloadManager makes. position indexes ChannelManager's channels, and onProgress
 * gets 100 / PAGES per finished page, up to 100.
 */
package com.torvimex.le.service;

/**
 * Told on the UI thread how the offline download of the channel at a position goes.
 */
public interface DownloadListener {
	void onPreparing(int position);

	void onQueued(int position);

	void onComplete(int position);

	void onError(int position);

	void onProgress(int position, int progress);
}
