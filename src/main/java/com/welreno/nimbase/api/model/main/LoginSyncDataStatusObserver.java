package com.welreno.nimbase.api.model.main;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether NIM has finished logging in and loading its data. While a login is running, the
 * observers given are called once it ends.
 */
public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();
    private final List<Observer<Void>> observers = new ArrayList<>();
    private boolean registered;

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    private final Observer<StatusCode> statusObserver = status -> {
        if (status == StatusCode.LOGINING) return;
        List<Observer<Void>> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(observers);
            observers.clear();
        }
        for (Observer<Void> observer : waiting) observer.onEvent(null);
    };

    /** @return true when no sync is running; otherwise observer is called when it completes */
    public synchronized boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
        if (NIMClient.getStatus() != StatusCode.LOGINING) return true;
        if (!registered) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
            registered = true;
        }
        if (!observers.contains(observer)) observers.add(observer);
        return false;
    }
}
