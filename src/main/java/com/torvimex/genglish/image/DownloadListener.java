/*
 * Receives the start, percent progress, finish and error callbacks of a download.
 */
package com.torvimex.genglish.image;

public interface DownloadListener {

	/**
	 * 回调接口<br>
	 * 
	 * @param percent 进度
	 */
	public void onProgress(int percent);

	public void onStart();

	public void onFinish();
	
	public void onError();

}
