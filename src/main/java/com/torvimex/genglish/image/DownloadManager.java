/*
 * Downloads a file over HTTP into an agenglish directory on external storage and reports its
 * progress to one listener. startDownload runs downloadFile on a new DownloadThread. downloadFile
 * posts start, progress, finish or error maps through sendProgress to a DownloadHandler, which
 * calls the listener on the handler's thread. One instance is kept, built with the context of the
 * first getInstance call, and its single listener is shared by all downloads, so concurrent
 * downloads report to the same listener.
 */
package com.torvimex.genglish.image;

import android.content.Context;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class DownloadManager {

	private static final byte[] LOCK = new byte[0];

	private static DownloadManager instance;

	// 监听
	DownloadListener listener;

	/*
	 * 下载目录
	 */
	private String downloadDir = Environment.getExternalStorageDirectory() + "/agenglish";

	private Context context;

	private FileCache fileCache;

	/**
	 * The handler is created with the instance, so it binds to the Looper of the thread that first
	 * calls getInstance; that thread must have a Looper.
	 */
	private DownloadHandler handler = new DownloadHandler(this);

	/**
	 * Creates the download directory once, when the single instance is built.
	 */
	private DownloadManager(Context context) {
		File downloadDirFile = new File(downloadDir);
		if (!downloadDirFile.exists()) {
			downloadDirFile.mkdirs();
		}
		this.context = context;
		this.fileCache = FileCache.getInstance(context);
	}

	/**
	 * instance is checked again inside the lock so that two threads racing past the first check
	 * build only one manager. Contexts passed on later calls are ignored.
	 */
	public static DownloadManager getInstance(Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new DownloadManager(context);
				}
			}
		}
		return instance;
	}

	// 发送进度信息
	private void sendProgress(int type, int percent) {
		Message msg = new Message();
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("type", type);
		map.put("percent", percent);// 进度
		msg.obj = map;
		handler.sendMessage(msg);
	}

	public final String getDownloadDir() {
		return downloadDir;
	}
	
	/**
	 * Replaces any earlier listener. Messages handled afterwards, including ones already queued,
	 * go to the new listener.
	 */
	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}
	
	public final void startDownload(String url) {
		new DownloadThread(this,url).start();
	}
	
	/**
	 * Runs on a DownloadThread. A null url or a failed download sends START and ERROR; a
	 * completed one ends with FINISH.
	 */
	public final void downloadFile(String url) {
		sendProgress(DownloadHandler.TYPE_START, 0);
		if(url == null){
			sendProgress(DownloadHandler.TYPE_ERROR, 0);
			return;
		}
		int percent = 0;
		int percent_tmp = 0;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet getMethod = new HttpGet(url);
		FileOutputStream fos = null;
		try {
			HttpResponse response = client.execute(getMethod);
			HttpEntity httpEntity = response.getEntity();
			// getContentLength is negative when the length is unknown. In that case percent stays
			// negative, never exceeds percent_tmp, and no progress message is sent.
			float filesize = httpEntity.getContentLength();

			float downloadFileSize = 0;
			InputStream in = httpEntity.getContent();
			if (in != null) {
				// The file is named after the last path segment of the url. A url without a slash
				// makes getNamedPath throw, which the catch turns into an ERROR message.
				String hashedPath = fileCache.getNamedPath(downloadDir, url);
				fos = new FileOutputStream(hashedPath);
				byte[] bb = new byte[1024];
				int hasRead = 0; // 此次读到的数据总数
				while ((hasRead = in.read(bb)) != -1) {
					fos.write(bb, 0, hasRead);
					downloadFileSize = downloadFileSize + hasRead;
					// For example, a 10240-byte body after five 1024-byte reads gives 50. A
					// message goes out only when the whole-number percent rises, so there is at
					// most one per point.
					percent = (int) (100.0F * downloadFileSize / filesize);
					if (percent > percent_tmp) {
						sendProgress(DownloadHandler.TYPE_PROGRESS, percent);
					}
					percent_tmp = percent;
				}
			}
			fos.flush();
			if (fos != null) {
				fos.close();
				fos = null;
			}
		} catch (Exception ex) {
			sendProgress(DownloadHandler.TYPE_ERROR, 0);
			return;
		}
		// FINISH always carries 100, whatever the last progress value was.
		sendProgress(DownloadHandler.TYPE_FINISH, 100);
	}
}
