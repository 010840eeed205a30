/*
 * Runs DownloadManager.downloadFile for one url on its own thread instead of the caller's.
 */
package com.torvimex.genglish.image;

final class DownloadThread extends Thread {
	
	private final String url;
	final DownloadManager manager;
	
	DownloadThread(DownloadManager manager,String url) {
		this.manager = manager;
		this.url = url;
	}
	
	@Override
	public final void run() {
		manager.downloadFile(url);
	}
	
}
