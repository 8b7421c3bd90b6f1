/*
 * A singleton publish/subscribe hub. Responders register for each engine event or UI key, and a
 * notify call hands its params to every responder registered at that moment. Subscribe and
 * unsubscribe lock the center, while notify copies the list under the lock and calls responders
 * outside it, so a responder may unsubscribe while being called. Delivery is always on the main
 * thread.
 */
package com.tencent.cloud.tuikit.roomkit.model;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the room engine's events and the kit's UI events to their subscribers, on the main thread.
 */
public class ConferenceEventCenter {

    public enum RoomEngineEvent {
        LOCAL_USER_ENTER_ROOM, LOCAL_USER_EXIT_ROOM, LOCAL_USER_DESTROY_ROOM, GET_USER_LIST_COMPLETED_FOR_ENTER_ROOM,
        REMOTE_USER_ENTER_ROOM, REMOTE_USER_LEAVE_ROOM, ROOM_USER_COUNT_CHANGED, ROOM_DISMISSED, KICKED_OUT_OF_ROOM,
        KICKED_OFF_LINE, USER_SIG_EXPIRED, USER_NETWORK_QUALITY_CHANGED, ON_STATISTICS, USER_MIC_STATE_CHANGED,
        LOCAL_AUDIO_STATE_CHANGED, LOCAL_AUDIO_ROUTE_CHANGED
    }

    public interface RoomEngineEventResponder {
        void onEngineEvent(RoomEngineEvent event, Map<String, Object> params);
    }

    public interface RoomKitUIEventResponder {
        void onNotifyUIEvent(String key, Map<String, Object> params);
    }

    private static final ConferenceEventCenter INSTANCE = new ConferenceEventCenter();
    private final Map<RoomEngineEvent, List<RoomEngineEventResponder>> engineResponders = new HashMap<>();
    private final Map<String, List<RoomKitUIEventResponder>> uiResponders = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ConferenceEventCenter getInstance() {
        return INSTANCE;
    }

    /**
     * A null responder and repeats are dropped, so subscribing twice still gives one call for each
     * event. Even a null responder creates an empty list for the event.
     */
    public synchronized void subscribeEngine(RoomEngineEvent event, RoomEngineEventResponder responder) {
        List<RoomEngineEventResponder> list = engineResponders.computeIfAbsent(event, k -> new ArrayList<>());
        if (responder != null && !list.contains(responder)) list.add(responder);
    }

    /**
     * Removing a responder that was never added, or from an event with no list, does nothing.
     */
    public synchronized void unsubscribeEngine(RoomEngineEvent event, RoomEngineEventResponder responder) {
        List<RoomEngineEventResponder> list = engineResponders.get(event);
        if (list != null) list.remove(responder);
    }

    public synchronized void subscribeUIEvent(String key, RoomKitUIEventResponder responder) {
        List<RoomKitUIEventResponder> list = uiResponders.computeIfAbsent(key, k -> new ArrayList<>());
        if (responder != null && !list.contains(responder)) list.add(responder);
    }

    public synchronized void unsubscribeUIEvent(String key, RoomKitUIEventResponder responder) {
        List<RoomKitUIEventResponder> list = uiResponders.get(key);
        if (list != null) list.remove(responder);
    }

    public void notifyEngineEvent(RoomEngineEvent event, Map<String, Object> params) {
        List<RoomEngineEventResponder> list;
        synchronized (this) {
            // A snapshot: an event with no subscribers gives an empty list and no calls. When
            // delivery is posted, a responder that unsubscribes before the post runs is still
            // called.
            list = new ArrayList<>(engineResponders.getOrDefault(event, new ArrayList<>()));
        }
        run(() -> {
            for (RoomEngineEventResponder responder : list) responder.onEngineEvent(event, params);
        });
    }

    public void notifyUIEvent(String key, Map<String, Object> params) {
        List<RoomKitUIEventResponder> list;
        synchronized (this) {
            list = new ArrayList<>(uiResponders.getOrDefault(key, new ArrayList<>()));
        }
        run(() -> {
            for (RoomKitUIEventResponder responder : list) responder.onNotifyUIEvent(key, params);
        });
    }

    private void run(Runnable task) {
        // On the main thread the responders run before notify returns. From other threads they run
        // later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else main.post(task);
    }
}
