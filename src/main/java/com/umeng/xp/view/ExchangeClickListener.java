/*
 * Click handler that opens the exchange screen with the manager's context and data service,
 * passing no preloaded items, then reports the stored ImageView to the manager's listener if one
 * is set.
 */
package com.umeng.xp.view;

import android.view.View;
import android.widget.ImageView;

class ExchangeClickListener implements View.OnClickListener{
    private final ImageView imageView;
    final ExchangeViewManager manager;
    
    ExchangeClickListener(ExchangeViewManager manager, ImageView imageView){
        this.manager = manager;
        this.imageView = imageView;
    }
    
    @Override
    public void onClick(View v) {
        ExchangeLauncher.showWithData(manager.context, manager.dataService, null);
        
        if(manager.listener != null){
            manager.listener.onClicked(imageView);
        }
    }

}
