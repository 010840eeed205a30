/*
 * Loads reading history off the UI thread and groups it into per-day lists for the history pager.
 * doInBackground opens a HistoryDao, reads every item, closes it and splits the list.
 * onPostExecute then hides the loading bar and either installs a ResultPagerAdapter on the
 * activity or shows a toast when nothing came back. onPreExecute shows the same loading bar first.
 */
package com.torvimex.genglish;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torvimex.genglish.adapter.ResultPagerAdapter;
import com.torvimex.genglish.db.HistoryDao;
import com.torvimex.genglish.model.HistoryItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class HistoryLoadTask extends AsyncTask {

	final HistoryActivity activity;

	HistoryLoadTask(HistoryActivity historyActivity) {
		this.activity = historyActivity;
	}

	@Override
    protected Object doInBackground(Object... params) {
        final HistoryDao dao = new HistoryDao(activity.getApplicationContext());
        dao.open();
        final ArrayList<HistoryItem> his = dao.loadHistory();
        dao.close();
        // Empty history returns null, which onPostExecute handles like an empty list.
        if (his.size() > 0) {
            // history items grouped by day
            ArrayList<List<HistoryItem>> distinctItem = new ArrayList<List<HistoryItem>>();
            Calendar groupTime = his.get(0).getTime();
            List<HistoryItem> group = new ArrayList<HistoryItem>();
            // Only consecutive items from the same day share a group, so the order from
            // loadHistory decides the grouping: days A, A, B, A give [[A, A], [B], [A]].
            for (int i = 0; i < his.size(); i++) {
                HistoryItem item = his.get(i);
                if (HistoryActivity.isSameDay(groupTime, item.getTime())) {
                    System.err.println("isSameDay》》" + groupTime.getTime().toLocaleString());
                    group.add(item);
                } else {
                    System.err.println("------->>>>>>>>>>>");
                    distinctItem.add(group);
                    group = new ArrayList<HistoryItem>();
                    group.add(item);
                    // The new group's day is a clone of the item's time, so later changes to that
                    // item's Calendar do not move the boundary.
                    groupTime = (Calendar) item.getTime().clone();
                }
            }

            // The last open group is never closed inside the loop, so it is appended here.
            if (group.size() > 0) {
                distinctItem.add(group);
            }

            return distinctItem;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        List items = (List) result;
        super.onPostExecute(items);
        System.err.println(">>>>>>>>>>>" + (items == null ? 0 : items.size()));
        activity.findViewById(R.id.His_LoadBar).setVisibility(View.GONE);
        if (items != null && items.size() > 0) {
            activity.adapter = new ResultPagerAdapter(activity.getApplicationContext(), items);
            ViewPager hisViewPager = (ViewPager) activity.findViewById(R.id.His_Word_viewPager);
            hisViewPager.setAdapter(activity.adapter);
        } else {
            activity.showToast("阅读历史为空");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        System.err.println(">>>>>>>>>>>");
        activity.findViewById(R.id.His_LoadBar).setVisibility(View.VISIBLE);
    }
}
