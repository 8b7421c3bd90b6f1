/*
 * Process-wide static registry that maps each accid to its P2PMoreListener, plus one hook for
 * sending recommend messages. Register with setL, look up with getL or containL, and release with
 * recycleL. The map is created lazily and dropped once it is empty.
 */
package com.jalvitra.im_base.business;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryListener {

    private static HashMap<String, P2PMoreListener> listenerMap;

    public static boolean shouldHideRecommend = false;
    public static List<String> popList;

    /**
     * Creates the map if it is absent, so a lookup never hits a null map; an unknown accid returns
     * null.
     */
    public static P2PMoreListener getL(String accid) {
        if (listenerMap == null) {
            listenerMap = new HashMap<>();
        }
        return listenerMap.get(accid);
    }

    /**
     * Returns the first non-null listener in HashMap iteration order, which is unspecified, so the
     * pick is arbitrary when several chats are registered; returns null when there are none.
     */
    public static P2PMoreListener getLastListener() {
        if (listenerMap == null) return null;
        for (Map.Entry<String, P2PMoreListener> entry : listenerMap.entrySet()) {
            if (entry.getValue() != null) {
                return entry.getValue();
            }
        }
        return null;
    }

    public static void setL(P2PMoreListener listener, String accid) {
        // Null or empty accids are ignored; a second call with the same accid replaces the earlier
        // listener.
        if (TextUtils.isEmpty(accid)) return;

        if (listenerMap == null) {
            listenerMap = new HashMap<>();
        }
        listenerMap.put(accid, listener);
    }

    public static boolean containL(String accid) {
        return listenerMap != null && listenerMap.containsKey(accid);
    }

    public static void recycleL(String accid) {
        if (TextUtils.isEmpty(accid) || listenerMap == null) return;
        listenerMap.remove(accid); //清除引用
        // Nulling the emptied map lets containL and getLastListener short-circuit on null.
        if (listenerMap.size() == 0) {
            listenerMap = null;
        }
    }

    private static SendRecommend sendRecommend;

    /**
     * 注册发送推荐消息的回调
     */
    public static void setSendRecommend(SendRecommend sendRecommend) {
        DeliveryListener.sendRecommend = sendRecommend;
    }

    /**
     * 当需要发送消息的时候，调用这里的接口
     */
    public static void sendAssistant(Activity activity, String from) {
        // With no SendRecommend registered the request is silently dropped; a later
        // setSendRecommend replaces the earlier one.
        if (sendRecommend != null) {
            sendRecommend.senRecommend(activity, from);
        }
    }


    public interface SendRecommend {
        void senRecommend(Activity activity, String from);
    }


}
