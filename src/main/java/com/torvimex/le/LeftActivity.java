/*
 * Builds the side panel from two lists: the channels from ChannelManager and a fixed menu. Each
 * list is stretched to show all its rows, and one click listener serves both, telling them apart
 * by the id of the clicked list. A channel click selects that position in TabRegistry. A menu
 * click opens a settings screen or favourites, switches the content, opens the feedback screen, or
 * finishes MainActivity.
 */
package com.torvimex.le;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torvimex.english.BaseActivity;
import com.torvimex.english.adapter.ChannelListAdapter;
import com.torvimex.english.adapter.MenuAdapter;
import com.torvimex.le.manager.ContentSwitcher;
import com.torvimex.le.nav.TabRegistry;
import com.torvimex.le.util.ChannelManager;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

public class LeftActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	ChannelListAdapter categoryAdapter;
	ListView categoryList;
	ListView menuList;
	MenuAdapter menuAdapter;
	
	/**
	 * Builds every row fresh from the adapter and measures it with unconstrained specs. It sums
	 * those heights, adds one divider between each pair of rows, and adds 15 px more. For 3 rows
	 * of 40 px with 1 px dividers: 120 + 2 + 15 = 137. It must run after setAdapter, because a
	 * list with no adapter is left as it is.
	 */
	private static void setListHeightToContent(ListView listView){
		ListAdapter adapter  = listView.getAdapter();    
        if (adapter == null) {  
            return;  
        }  
        int totalHeight = 0;  
        for (int i = 0; i < adapter.getCount(); i++) {  
            View listItem = adapter.getView(i, null, listView);  
            listItem.measure(0, 0);  
            totalHeight += listItem.getMeasuredHeight();  
        }  

        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1 )) + 15;  
        listView.setLayoutParams(params); 	
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.left);
		categoryList = (ListView)findViewById(R.id.categoryList);
		categoryAdapter = new ChannelListAdapter(getApplicationContext(), ChannelManager.getInstance(getApplicationContext()).getChannels());
		categoryList.setAdapter(categoryAdapter);
		setListHeightToContent(categoryList);
		categoryList.setOnItemClickListener(this);
		menuList = (ListView)findViewById(R.id.menuList);
		menuAdapter = new MenuAdapter(getApplicationContext());
		menuList.setAdapter(menuAdapter);
		setListHeightToContent(menuList);
		menuList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		switch(parent.getId()){
			case R.id.categoryList:{
				TabRegistry.getInstance().select(position);
				// Rebuilds the channel rows once TabRegistry holds the new selection.
				categoryAdapter.notifyDataSetChanged();
				break;
			}
			case R.id.menuList:{
				// Positions follow the row order of MenuAdapter, and any position above 6 does
				// nothing. Position 6 needs MainActivity to have been created, since it finishes
				// that instance.
				switch(position){
					case 0:
						OfflineActivity.launch(this);
						break;
					case 1:
						ReadSetActivity.launch(this);
						break;
					case 2:
						UserSetActivity.launch(this);
						break;	
					case 3:
						FavoActivity.launch(this);
						break;
					case 4:
						ContentSwitcher.getInstance(this).open("乐享生活");
						break;
					case 5:
						UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);
						UMFeedbackService.setGoBackButtonVisible();
						UMFeedbackService.openUmengFeedbackSDK(this);
						break;
					case 6:
						MainActivity.finishMainActivity();
						break;
				}
				break;
			}
		}
	}
	
}
