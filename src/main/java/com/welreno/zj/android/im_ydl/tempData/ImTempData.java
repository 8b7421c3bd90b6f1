/*
 * Process-wide singleton holding two in-memory maps keyed by session id: the draft text of each
 * session and one cached IMMessage per session. Nothing is persisted, so both maps are empty again
 * after the process restarts.
 */
package com.welreno.zj.android.im_ydl.tempData;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 这里用于记录草稿信息和@信息
 */

public class ImTempData {

    private static ImTempData imTempData ;

    private Map<String, IMMessage> cacheMessages = new HashMap<>();
    private Map<String, String> tempMap = new HashMap<>();

    private ImTempData() {}

    /**
     * Synchronized so that two threads calling this for the first time cannot each create their
     * own instance.
     */
    public static synchronized ImTempData getInstance(){
        if(imTempData == null){
            imTempData = new ImTempData();
        }
        return imTempData;
    }

    public void addTempMsg(String sessionId , String text){
        // Null or empty text clears the entry, so getTempMsg returns null rather than "" for a
        // session whose draft was erased.
        if(text != null && !text.equals("")){//只要有东西就加进来
            tempMap.put(sessionId, text);
        }else{//没东西就remove
            tempMap.remove(sessionId);
        }
    }

    public String getTempMsg(String sessionId){
        return tempMap.get(sessionId);
    }

    public void removeTempMsg(String sessionId){
        tempMap.remove(sessionId);
    }




    /**
     * Keyed by the message's own session id, so a newer message for the same session replaces the
     * earlier one.
     */
    public void addAitMsg(IMMessage imMessage){
        cacheMessages.put(imMessage.getSessionId(), imMessage);
    }

    public IMMessage getAitMsg(String sessionId){
        return cacheMessages.get(sessionId);
    }

    public void removeAitMsg(String sessionId){
        cacheMessages.remove(sessionId);
    }






}
