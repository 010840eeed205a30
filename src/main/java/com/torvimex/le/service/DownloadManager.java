/*
 * Singleton relay between OfflineService's worker thread and one registered listener. post turns a
 * state code into the matching callback and runs it on the main thread.
 */
package com.torvimex.le.service;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands OfflineService's progress to the registered listener on the UI thread.
 */
public final class DownloadManager {
	private static DownloadManager instance;
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whatever thread calls post.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private DownloadListener listener;

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public void register(DownloadListener l) {
		listener = l;
	}

	/** state: 0 preparing, 1 queued, 2 progress, 3 complete, 4 error. */
	void post(final int state, final int position, final int progress) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The listener is read when the runnable runs, not when it was posted. If none is
				// registered, the update is dropped.
				DownloadListener l = listener;
				if (l == null) {
					return;
				}
				switch (state) {
				case 0: l.onPreparing(position); break;
				case 1: l.onQueued(position); break;
				case 2: l.onProgress(position, progress); break;
				case 3: l.onComplete(position); break;
				// Any code other than 0 to 3 is reported as an error.
				default: l.onError(position); break;
				}
			}
		});
	}
}
