package com.welreno.zj.android.im_ydl;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event4.ProgressEvent;
import de.greenrobot.event.EventBus;

/**
 * Unread counts and last messages of the IM conversations, kept from the recent contacts. Each
 * change posts the total as a ProgressEvent (the message tab's badge) and calls the listener set
 * by the message list once.
 */
public class MsgReceiver {
    /** 0 when every community reply is read, another value when one is new, -1 before known. */
    public static int currentTab = -1;
    private static int discuss_size;
    private static final Map<String, Integer> unreadNums = new HashMap<>();
    private static final Map<String, String> contents = new HashMap<>();
    private static final Map<String, Long> times = new HashMap<>();
    private static Listener l;
    private static boolean chatCallbackRegistered;

    public interface Listener {
        void onUpdate();
    }

    private static final Observer<List<RecentContact>> recentContactObserver = MsgReceiver::updateContacts;

    public static int getCurrentTab() {
        return currentTab;
    }

    public static void setCurrentTab(int tab) {
        currentTab = tab;
    }

    public static void setL(Listener listener) {
        l = listener;
    }

    public static void setDiscuss_size(int size) {
        discuss_size = size;
    }

    public static synchronized int getUnNum(String uid) {
        Integer num = unreadNums.get(uid);
        return num == null ? 0 : num;
    }

    public static synchronized String getContactContent(String uid) {
        return contents.get(uid);
    }

    /** Whether IM holds a conversation with the account. */
    public static synchronized boolean hasContact(String uid) {
        return times.containsKey(uid);
    }

    /** The time of the conversation's last message, 0 when IM holds none. */
    public static synchronized long getContactTime(String uid) {
        Long time = times.get(uid);
        return time == null ? 0 : time;
    }

    public static void updataNum(String uid, int num) {
        synchronized (MsgReceiver.class) {
            unreadNums.put(uid, num);
        }
        notifyChanged();
    }

    public static void clearItemUn() {
        synchronized (MsgReceiver.class) {
            unreadNums.clear();
        }
        notifyChanged();
    }

    /** Reloads the unread counts from the recent contacts. */
    public static void updataItemUn() {
        queryRecentContacts2();
    }

    public static void sendContact2Fx() {
        queryRecentContacts2();
    }

    public static void queryRecentContacts2() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (code == 200 && result != null) updateContacts(result);
            }
        });
    }

    public static void registerChatCallback() {
        if (chatCallbackRegistered) return;
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        chatCallbackRegistered = true;
    }

    private static void updateContacts(List<RecentContact> contacts) {
        synchronized (MsgReceiver.class) {
            for (RecentContact contact : contacts) {
                unreadNums.put(contact.getContactId(), contact.getUnreadCount());
                contents.put(contact.getContactId(), contact.getContent());
                times.put(contact.getContactId(), contact.getTime());
            }
        }
        notifyChanged();
    }

    private static void notifyChanged() {
        int total = discuss_size;
        synchronized (MsgReceiver.class) {
            for (Integer num : unreadNums.values()) total += num;
        }
        EventBus.getDefault().post(new ProgressEvent(total));
        Listener listener = l;
        if (listener != null) listener.onUpdate();
    }
}
