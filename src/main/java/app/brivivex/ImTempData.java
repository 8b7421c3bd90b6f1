/*
 * Keeps two shared per-session stores behind one lazily created instance: draft text keyed by
 * session id, and one cached message keyed by that message's own session id. Getters return null
 * when nothing is stored for a session, and the remove methods drop a session's entry from either
 * store.
 */
package app.brivivex;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息相关临时数据
 */
public class ImTempData {
    private static ImTempData imTempData;
    private Map<String, IMMessage> cacheMessages = new HashMap<>();
    private Map<String, String> tempMap = new HashMap<>();

    private ImTempData(){
    }

    /**
     * The method is synchronized, so callers racing on first use still get a single instance.
     */
    public synchronized static ImTempData getInstance(){
        if (imTempData == null){
            imTempData = new ImTempData();
        }
        return imTempData;
    }

    /**
     * 草稿
     * @param sessionId
     * @param tempMsg
     */
    public void addTempMsg(String sessionId,String tempMsg){
        // A null or empty draft deletes the session's entry instead of storing it, so getTempMsg
        // then returns null rather than an empty string.
        if (tempMsg == null || tempMsg.equals("")) {
            tempMap.remove(sessionId);
        }else {
            tempMap.put(sessionId, tempMsg);
        }
    }

    /**
     * 艾特消息
     * @param im
     */
    public void addAitMsg(IMMessage im){
        // Only one message is kept per session; adding a second message for the same session
        // replaces the first.
        cacheMessages.put(im.getSessionId(),im);
    }

    public IMMessage getAitMsg(String sessionId){
        return cacheMessages.get(sessionId);
    }

    public String getTempMsg(String sessionId){
        return tempMap.get(sessionId);
    }

    public void removeAitMsg(String  sessionId){
        cacheMessages.remove(sessionId);
    }

    public void removeTempMsg(String  sessionId){
        tempMap.remove(sessionId);
    }
}
