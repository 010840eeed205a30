/*
 * Handles a tap on a row's date area by flipping the adapter's shared showTime, saving it under
 * userTimeShowOrNot, showing a toast for the new state and rebinding rows.
 */
package com.torvimex.genglish.adapter;

import android.view.View;
import android.widget.Toast;

import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.model.AppConfig;

class TimeToggleClickListener implements View.OnClickListener {
    private final SentenceRecyclerViewAdapter adapter;

    TimeToggleClickListener(SentenceRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.showTime = !adapter.showTime;
        AppConfig.getInstance().putBoolean("userTimeShowOrNot", adapter.showTime);
        Toast.makeText(EnglishApplication.context, adapter.showTime ? "已开启时间显示" : "已关闭显示，长按图片开启", Toast.LENGTH_SHORT).show();
        // A full refresh is needed because showTime affects every row, not just the tapped one.
        adapter.notifyDataSetChanged();
    }
}
