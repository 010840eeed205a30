/*
 * Keeps the user's collected files and collected music as two in-memory lists of AVObjects, each
 * loaded once from UserSession under its own key when the singleton is first built. Each collect
 * or uncollect call changes a list and then saves that whole list back under the same key, so
 * memory and storage stay in step. Membership is decided by objectId, not by object identity.
 */
package com.torvimex.genglish.helper;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.model.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CollectManager {


    private ArrayList<AVObject> collectedFiles;
    private ArrayList<AVObject> collectedMusic;
    private static CollectManager instance;

    public static CollectManager getInstance(){
        if(instance==null){
            instance = new CollectManager();
        }
        return instance;
    }
    private CollectManager(){
        collectedFiles = UserSession.loadList("collectfile");
        collectedMusic = UserSession.loadList("collectmusicfile");
    }

    /**
     * Returns the live list, so changes a caller makes to it are not saved.
     */
    public List<AVObject> getCollectedMusic() {
        return collectedMusic;
    }

    public boolean isMusicCollected(AVObject music){
        int index = indexOfObject(music, collectedMusic);
        if(index >= 0){
            return true;
        }
        return false;
    }
    public void collectMusic(AVObject music) {
        // New items go to index 0, newest first; there is no duplicate check, so collecting the
        // same object twice stores it twice.
        collectedMusic.add(0, music);
        UserSession.saveList("collectmusicfile", collectedMusic);
    }

    public void uncollectMusic(AVObject music){
        // Only the first entry with a matching objectId is removed, and nothing is saved when none
        // matches.
        int index = indexOfObject(music, collectedMusic);
        if(index >=0){
            collectedMusic.remove(index);
            UserSession.saveList("collectmusicfile", collectedMusic);
        }
    }

    public List<AVObject> getCollectedFiles() {
        return collectedFiles;
    }

    public boolean isFileCollected(AVObject file){
        int index = indexOfObject(file, collectedFiles);
        if(index >= 0){
            return true;
        }
        return false;
    }
    public void collectFile(AVObject file) {
        collectedFiles.add(0, file);
        UserSession.saveList("collectfile", collectedFiles);
    }

    public void uncollectFile(AVObject file){
        int index = indexOfObject(file, collectedFiles);
        if(index >=0){
            collectedFiles.remove(index);
            UserSession.saveList("collectfile", collectedFiles);
        }
    }

    /**
     * Returns -1 for a null list or no match; because objectId strings are compared, two
     * separately fetched copies of one record match.
     */
    private int indexOfObject(AVObject obj, ArrayList<AVObject> aList){
        if(aList!=null) {
            for (int i = 0; i < aList.size(); i++) {
                AVObject item = aList.get(i);
                if (item.getObjectId().equals(obj.getObjectId())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
