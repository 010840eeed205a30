/*
 * Handles a long press on a sentence row's image: it turns the date display back on, or, if it is
 * already on, clears AppConfig; both paths rebind every row.
 */
package com.torvimex.genglish.adapter;

import android.view.View;
import android.widget.Toast;

import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.model.AppConfig;

class TimeResetLongClickListener implements View.OnLongClickListener {
    private final SentenceRecyclerViewAdapter adapter;

    TimeResetLongClickListener(SentenceRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!adapter.showTime) {
            // Here showTime is always false beforehand, so it becomes true, is saved, and the
            // toast always takes its first text.
            adapter.showTime = !adapter.showTime;
            AppConfig.getInstance().putBoolean("userTimeShowOrNot", adapter.showTime);
            Toast.makeText(EnglishApplication.context, adapter.showTime ? "已开启时间显示" : "已关闭显示，长按图片开启", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        } else {
            // With dates already shown, every AppConfig setting is cleared, but showTime stays
            // true in memory until the adapter is rebuilt.
            AppConfig.getInstance().clear();
            adapter.notifyDataSetChanged();
        }
        return true;
    }
}
