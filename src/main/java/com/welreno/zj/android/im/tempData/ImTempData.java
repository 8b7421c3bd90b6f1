/*
 * Process-wide singleton that keeps, for each session id, an unsent draft text and a cached
 * message in two independent maps.
 */
package com.welreno.zj.android.IM.tempData;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 此类用来保存IM每个用户(会话)未发送的数据
 */

public class ImTempData {
  private static ImTempData imTempData;
  private Map<String, IMMessage> cacheMessages = new HashMap<>();
  private Map<String ,String> tempMap = new HashMap<>();

  public synchronized static ImTempData getInstance(){
    if(imTempData == null){
      imTempData = new ImTempData();
    }
    return imTempData;
  }

  private ImTempData(){

  }

  public void addTempMsg(String uid,String content){
    // Null or empty content deletes the draft instead of storing a blank one, so getTempMsg then
    // returns null.
    if(content == null || content.equals("")){
      tempMap.remove(uid);
    }else {
      tempMap.put(uid,content);
    }

  }
  public String getTempMsg(String uid){
    return tempMap.get(uid);
  }
  public void removeTempMsg(String uid){
     tempMap.remove(uid);
  }

  public void addAitMsg(IMMessage imMessage) {
    // Keyed by the message's session id, so a newer message for the same session replaces the
    // older one.
    cacheMessages.put(imMessage.getSessionId(), imMessage);
  }

  public IMMessage getAitMsg(String uid) {
      return cacheMessages.get(uid);
  }

  public void removeAitMsg(String uid) {
    cacheMessages.remove(uid);
  }
}
