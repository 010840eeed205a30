/*
 * Receives a batch of discoveries, merges them into the controller's song list and starts playback
 * from the end through PlaybackHub. Each result already in the list is removed and then appended,
 * so duplicates collapse and fetched items move to the end in result order; index then points at
 * the last item. On error the current song is dropped with the error message. An empty result
 * plays from the last remaining song, or clears playback when the list is empty.
 */
package com.torvimex.genglish.model;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.helper.PlaybackHub;

import java.util.List;

class DiscoveryFindCallback extends FindCallback {
    private final CurrentSongManager controller;
    
    DiscoveryFindCallback(CurrentSongManager controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void done(List list, AVException e) {
        if(list != null && list.size() > 0) {
            for(Object obj : list) {
                AVObject discovery = (AVObject) obj;
                int idx = controller.indexOf(discovery);
                if(idx != -1) {
                    controller.songs.remove(idx);
                }
                controller.songs.add(discovery);
            }
            controller.index = controller.songs.size() - 1;
            PlaybackHub.getInstance().playPrevious();
        } else {
            if(e != null)
                controller.removeCurrentSongAndPlayNext(e.getMessage());
            if(list != null && list.size() == 0) {
                if(controller.songs.size() > 0) {
                    controller.index = controller.songs.size() - 1;
                    PlaybackHub.getInstance().playPrevious();
                } else {
                    controller.clearPlayback();
                }
            }
            
        }
    }

}
