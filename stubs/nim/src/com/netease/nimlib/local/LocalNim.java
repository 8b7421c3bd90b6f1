// Stand-in for the NetEase NIM SDK (not served; native code): in-process client state (account, online status, services) and observer delivery on the main looper.
package com.netease.nimlib.local;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds process-wide client state in static fields that reset clears and refills from the options.
 * service builds the services lazily on its first call after a reset: one auth object serves two
 * interfaces, one message object serves three, and any other class throws. Observers keeps each
 * observer once and posts each event to the main looper separately, skipping an observer
 * unregistered before its post runs.
 */
public final class LocalNim {
    static final int RES_UNLOGIN = 1000;
    static final int RES_EPARAM = 414;

    public static volatile StatusCode status = StatusCode.UNLOGIN;
    /** The logged-in account, or null. */
    public static volatile String account;
    public static volatile boolean notificationOn = true;
    public static volatile StatusBarNotificationConfig statusBarConfig;
    public static volatile SDKOptions options;
    public static volatile Context context;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private LocalNim() {
    }

    /** Drops all state and observers: a new process starts with an empty client. */
    public static synchronized void reset(Context ctx, SDKOptions opts) {
        services.clear();
        status = StatusCode.UNLOGIN;
        account = null;
        context = ctx;
        options = opts;
        statusBarConfig = opts == null ? null : opts.statusBarNotificationConfig;
    }

    public static synchronized <T> T service(Class<T> clazz) {
        if (services.isEmpty()) {
            LocalAuthService auth = new LocalAuthService();
            services.put(AuthService.class, auth);
            services.put(AuthServiceObserver.class, auth);
            LocalMsgService msg = new LocalMsgService();
            services.put(MsgService.class, msg);
            services.put(MsgServiceObserve.class, msg);
            services.put(SystemMessageObserver.class, msg);
            services.put(TeamService.class, new LocalTeamService());
            services.put(UserService.class, new LocalUserService());
            services.put(MixPushService.class, new LocalMixPushService());
        }
        Object s = services.get(clazz);
        if (s == null) {
            throw new IllegalArgumentException("no NIM service " + clazz.getName());
        }
        return clazz.cast(s);
    }

    /** Callbacks and events reach the app on the main thread, after the call returns. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static final class Observers<T> {
        private final List<Observer<T>> list = new CopyOnWriteArrayList<>();

        void register(Observer<T> observer, boolean register) {
            if (observer == null) {
                return;
            }
            if (!register) {
                list.remove(observer);
            } else if (!list.contains(observer)) {
                list.add(observer);
            }
        }

        void notify(T event) {
            for (Observer<T> o : list) {
                post(() -> {
                    if (list.contains(o)) {
                        o.onEvent(event);
                    }
                });
            }
        }
    }
}
