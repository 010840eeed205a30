/*
 * Handles a long press the same way TimeToggleClickListener handles a tap: flip, save, toast and
 * full refresh. Returning true consumes the press, so the click toggle does not also run on
 * release and flip showTime straight back.
 */
package com.torvimex.genglish.adapter;

import android.view.View;
import android.widget.Toast;

import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.model.AppConfig;

class TimeToggleLongClickListener implements View.OnLongClickListener {
    private final SentenceRecyclerViewAdapter adapter;

    TimeToggleLongClickListener(SentenceRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showTime = !adapter.showTime;
        AppConfig.getInstance().putBoolean("userTimeShowOrNot", adapter.showTime);
        Toast.makeText(EnglishApplication.context, adapter.showTime ? "已开启时间显示" : "已关闭显示，长按图片开启", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
        return true;
    }
}
