/*
 * Lists channels for offline download, each with a tappable status text. The constructor registers
 * with DownloadManager and starts OfflineService. A status tap disables that text and asks the
 * service to download that position. Each download callback carries a position. tasksAt uses the
 * positions map, which maps holders to bound positions, to find the rows showing that position and
 * rewrite their status.
 */
package com.torvimex.english.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvimex.english.R;
import com.torvimex.le.model.Channel;
import com.torvimex.le.service.DownloadListener;
import com.torvimex.le.service.DownloadManager;
import com.torvimex.le.service.OfflineService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OfflineTaskAdapter extends BaseAdapter implements View.OnClickListener,
        DownloadListener {
    private LayoutInflater inflater;
    /**
     * The layout's initial status text, read at inflation and restored when a holder moves to
     * another channel.
     */
    private CharSequence   statusText;
    Context                context;
    public List            items;
    /**
     * Keys are OfflineTaskHolders and values the Integer position each last showed, one holder per
     * recycled view.
     */
    HashMap positions = new HashMap();

    public OfflineTaskAdapter(Context context, List items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        DownloadManager.getInstance().register(this);
        this.context.startService(new Intent(this.context, OfflineService.class));
    }
    
    /**
     * Scans all holders linearly; the list is empty when no bound row shows that position, so
     * callbacks for off-screen channels change nothing.
     */
    private ArrayList tasksAt(int position){
    	ArrayList l = new ArrayList();
    	if(positions.containsValue(position)){
    		Set keys = positions.entrySet();
    		Iterator i = keys.iterator();
    		while(i.hasNext()){
    			Map.Entry e = (Map.Entry) i.next();
    			if(((Integer)e.getValue()).equals(position))
    				l.add(e.getKey());
    		}
    		return l;
    	}
    	return l; 
    	
    }

    @Override
    public void onPreparing(int postion) {
    	for(Object h : tasksAt(postion)){
    		((OfflineTaskHolder)h).status.setText("准备");
    	}
    }

    @Override
    public void onQueued(int postion) {
    	for(Object h : tasksAt(postion)){
    		((OfflineTaskHolder)h).status.setText("准备");
    	}
    }

    @Override
    public void onComplete(int postion) {
    	for(Object h : tasksAt(postion)){
    		((OfflineTaskHolder)h).status.setText("完成");
    	}

    }

    @Override
    public void onError(int postion) {

    	// Re-enabling the click lets a failed download be started again with a tap.
    	for(Object h : tasksAt(postion)){
    		((OfflineTaskHolder)h).status.setText("错误");
    		((OfflineTaskHolder)h).status.setClickable(true);
    	}
    }

    @Override
    public void onProgress(int postion, int progress) {
    	// For example, progress 42 shows "42%".
    	for(Object h : tasksAt(postion)){
    		((OfflineTaskHolder)h).status.setText(progress + "%");
    	}
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfflineTaskHolder holder;
        if (convertView != null) {
            holder = (OfflineTaskHolder) convertView.getTag();
        } else {
            holder = new OfflineTaskHolder();

            convertView = inflater.inflate(R.layout.offline_task_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.status = (TextView) convertView.findViewById(R.id.tv_set_value);
            // Read before any status update, so it holds the layout's default text.
            statusText = holder.status.getText();
            holder.status.setOnClickListener(this);
            convertView.setTag(holder);
        }

        Channel info = (Channel) items.get(position);
        holder.title.setText(info.title);

        holder.status.setTag(position);
        // put returns the previously bound position, or null for a newly inflated holder.
        Object last = positions.put(holder, position);
        // For example, a holder that showed 3 and now binds 5 is reset, while rebinding 3 keeps
        // its live status.
        if (last != null && !last.equals(position)) {
            // A row shown for another channel starts again from the layout's status text.
            holder.status.setText(statusText);
            holder.status.setClickable(true);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();

        // Blocks further taps until onError re-enables it or the row is rebound to another
        // channel.
        v.setClickable(false);
        Context context = this.context;
        // Starting an already running service just delivers another start command before the
        // download is requested.
        context.startService(new Intent(context, OfflineService.class));
        OfflineService.startDownload(position);
    }

}
