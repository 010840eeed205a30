/*
 * Passes one response on to every listener in the static responseListeners collection that
 * XpReportClient shares. Both methods do nothing when that collection is null or empty.
 */
package com.umeng.xp.net;

import com.umeng.common.net.ResponseStatus;
import com.umeng.xp.controller.OnResponseListener;

import java.util.HashMap;
import java.util.Map;

class ListenersRelay implements OnResponseListener {

    @Override
    public void onResponse(ResponseStatus state) {
        int listenerCount = 0;
        if(XpReportClient.responseListeners == null){
            return ;
        }else{
            listenerCount = XpReportClient.responseListeners.size();
        }

        if(listenerCount > 0){
            for(OnResponseListener listener : XpReportClient.responseListeners){
                listener.onResponse(state);
            }
        }
    }

    @Override
    public void onResponseMap(Map args) {
        int listenerCount = 0;
        if(XpReportClient.responseListeners == null){
            return ;
        }else{
            listenerCount = XpReportClient.responseListeners.size();
        }

        if(listenerCount > 0){
            // onResponseMap sends a new map that holds only the action_type and promoter entries,
            // so listeners never see other keys of args; a null args still sends an empty map.
            Map result = new HashMap();

            if(args != null){
                if(args.containsKey("action_type")){
                    // action_type must hold an Integer; any other type throws ClassCastException
                    // before any listener is called.
                    result.put("action_type", ((Integer) args.get("action_type")).intValue());
                }
                if(args.containsKey("promoter")){
                    // promoter is passed on as its toString text, not as the original object.
                    result.put("promoter", args.get("promoter").toString());
                }
            }

            for(OnResponseListener listener : XpReportClient.responseListeners){
                listener.onResponseMap(result);
            }
        }
    }

}
