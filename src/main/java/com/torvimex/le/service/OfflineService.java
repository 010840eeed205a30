/*
 * Schedules and runs channel downloads. startDownload reports the channel as queued, then submits
 * it to a single worker thread. Before the service has been created it parks the request in
 * pending instead. onCreate stores the application context and submits whatever was parked.
 * download pages through get.php, reports progress, and rewrites the channel's offline rows.
 */
package com.torvimex.le.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torvimex.le.database.OfflineDao;
import com.torvimex.le.model.Article;
import com.torvimex.le.model.Channel;
import com.torvimex.le.net.ServerApi;
import com.torvimex.le.util.ChannelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads channels for reading offline: PAGES pages of get.php (newest first) replace the
 * channel's rows in offline_le.db. One channel at a time; progress goes through DownloadManager.
 */
public final class OfflineService extends Service {
	static final int PAGES = 5;
	/**
	 * One static worker, so downloads run one after another in the order they were requested.
	 */
	private static final ExecutorService worker = Executors.newSingleThreadExecutor();
	private static final List<Integer> pending = new ArrayList<Integer>();
	private static Context context;

	public static synchronized void startDownload(int position) {
		DownloadManager.getInstance().post(1, position, 0);
		// A null context means onCreate has not run yet. Both paths hold the class lock, so a
		// request cannot slip in between the flush and the context being set.
		if (context == null) {
			pending.add(position);
		} else {
			submit(context, position);
		}
	}

	private static void submit(final Context ctx, final int position) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				download(ctx, position);
			}
		});
	}

	static void download(Context ctx, int position) {
		DownloadManager manager = DownloadManager.getInstance();
		manager.post(0, position, 0);
		Channel channel = (Channel) ChannelManager.getInstance(ctx).getChannels().get(position);
		List all = new ArrayList();
		String lastId = null;
		// Each page starts after the id of the previous page's last article. An empty page ends
		// the loop early.
		for (int page = 0; page < PAGES; page++) {
			List list = ServerApi.loadPage(channel.url, lastId, null);
			if (list.size() == 0) {
				break;
			}
			all.addAll(list);
			lastId = ((Article) list.get(list.size() - 1)).id;
			// Progress is reported after each page: with PAGES 5, page 0 reports 20 and page 4
			// reports 100.
			manager.post(2, position, (page + 1) * 100 / PAGES);
		}
		// If nothing was fetched, an error is reported and the stored rows are left alone.
		if (all.size() == 0) {
			manager.post(4, position, 0);
			return;
		}
		OfflineDao dao = new OfflineDao(ctx);
		dao.open();
		// The channel's old rows are deleted before the new ones go in, so this position's rows
		// are replaced rather than added to.
		dao.deleteByType(position);
		dao.insertAll(all, position);
		dao.close();
		manager.post(3, position, 100);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		synchronized (OfflineService.class) {
			context = getApplicationContext();
			for (Integer position : pending) {
				submit(context, position);
			}
			pending.clear();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}
}
