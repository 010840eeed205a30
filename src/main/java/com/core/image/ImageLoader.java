/*
 * Loads bitmaps into ImageViews in three tiers: MemoryCache first, then the DiskCache file for the
 * URL, then a download into that file. Downloading and decoding run on a pool of three threads,
 * and progress and the final bitmap are posted to the main thread through handler. ViewManager
 * records the latest URL asked for each view, and a result is applied only while the view still
 * waits for that URL, so a reused view never gets an older request's image.
 */
package com.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.core.app.callback.ProgressListener;
import com.core.async.DiskCache;
import com.core.async.MemoryCache;
import com.core.ui.image.ImageRequest;
import com.core.ui.view.ViewManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL: from memory, else from the DiskCache file, else downloaded into it; the
 * decoding runs on background threads and the result is set on the main thread, unless the view
 * was given another URL meanwhile.
 */
public final class ImageLoader {

	private static ImageLoader instance;
	private final DiskCache diskCache;
	/**
	 * Bound to the main looper so that posted runnables may touch views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ExecutorService pool = Executors.newFixedThreadPool(3);
	private final ViewManager wanted;

	private ImageLoader(Context context) {
		// The singleton holds the application context rather than the caller's context.
		diskCache = new DiskCache(context.getApplicationContext());
		wanted = ViewManager.getInstance(context);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		// The first caller's context sets everything up; later contexts are ignored.
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	public static ImageLoader with(Context context) {
		return getInstance(context);
	}

	public void display(String url, ImageRequest request) {
		load(url, request);
	}

	public void displayImage(String url, ImageView imageView) {
		ImageRequest request = new ImageRequest();
		request.imageView = imageView;
		load(url, request);
	}

	public void load(final String url, final ImageRequest request) {
		final ImageView view = request.imageView;
		if (view == null) {
			return;
		}
		// Recording the URL first makes any earlier pending request for this view stale, even when
		// this one is served from memory.
		wanted.put(view, url);
		Bitmap cached = url == null ? null : MemoryCache.getInstance().get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			// Hides the progress view, which an earlier request for the same view may have left
			// showing.
			showProgress(request, -1);
			return;
		}
		if (request.placeholderId != 0) {
			view.setImageResource(request.placeholderId);
		}
		// A null or empty URL stops once the placeholder is set, without touching the progress
		// view.
		if (url == null || url.length() == 0) {
			return;
		}
		showProgress(request, 0);
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url, request);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// If the view was given another URL meanwhile, the result is dropped and
						// the newer request's progress is left alone.
						if (!wanted.isWaiting(view, url)) {
							return;
						}
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						}
						// Progress is hidden even when fetch failed, which leaves the placeholder
						// in place.
						showProgress(request, -1);
					}
				});
			}
		});
	}

	/** Loads on the calling thread; null when the image can't be had. */
	public Bitmap loadBitmap(String url) {
		Bitmap cached = MemoryCache.getInstance().get(url);
		// Passing a null request makes fetch post no progress updates.
		return cached != null ? cached : fetch(url, null);
	}

	private Bitmap fetch(String url, final ImageRequest request) {
		try {
			File file = diskCache.getFile(url);
			// Uses the same file naming as DiskCache.download, so files from either path are
			// shared.
			if (!file.exists()) {
				File part = new File(file.getPath() + ".part");
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				int length = connection.getContentLength();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(part);
				byte[] buffer = new byte[8192];
				int done = 0;
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
					done += n;
					if (request != null && length > 0) {
						// Progress is an integer percent: 40960 of 102400 bytes gives 40. Without
						// a Content-Length the length is -1, and then no updates are posted.
						final int percent = done * 100 / length;
						// Each chunk posts its own update, and the main thread runs them in order.
						handler.post(new Runnable() {
							@Override
							public void run() {
								showProgress(request, percent);
							}
						});
					}
				}
				out.close();
				in.close();
				part.renameTo(file);
			}
			// The file is decoded at full size. A file that isn't an image decodes to null, and
			// then nothing is cached.
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap != null) {
				MemoryCache.getInstance().put(url, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			// Any network or file error answers null.
			return null;
		}
	}

	/** percent -1 hides the progress view. */
	private static void showProgress(ImageRequest request, int percent) {
		// A ProgressListener gets both visibility and percent, a plain View gets only its
		// visibility changed, and without a progress view nothing happens.
		if (request.progressView instanceof ProgressListener) {
			ProgressListener listener = (ProgressListener) request.progressView;
			listener.updateVisibility(percent < 0 ? View.GONE : View.VISIBLE);
			if (percent >= 0) {
				listener.updateProgress(percent);
			}
		} else if (request.progressView != null) {
			request.progressView.setVisibility(percent < 0 ? View.GONE : View.VISIBLE);
		}
	}
}
