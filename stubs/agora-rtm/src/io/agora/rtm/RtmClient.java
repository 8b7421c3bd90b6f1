// Stand-in for the Agora RTM SDK (native code; vendor server): clients of this process log in and out, see
// which users are online here, join channels and send call invitations to each other; results arrive on the main Looper.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtmClient {
    static final int ERR_INVALID_ARGUMENT = 2;
    static final int ERR_NOT_LOGGED_IN = 102;
    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_CONNECTED = 3;
    private static final int REASON_LOGIN_SUCCESS = 2;
    private static final int REASON_LOGOUT = 6;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Logged-in clients of this process by user id. */
    static final Map<String, RtmClient> ONLINE = new HashMap<>();
    /** Joined channels of this process by channel id. */
    static final Map<String, List<RtmChannel>> JOINED = new HashMap<>();

    final RtmClientListener listener;
    final RtmCallManager callManager = new RtmCallManager(this);
    String userId;
    private String logFile;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored and each call makes a new client that has no connection, whereas the
     * SDK initializes against its service here.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        if (TextUtils.isEmpty(appId)) throw new IllegalArgumentException("appId is empty");
        return new RtmClient(listener);
    }

    /**
     * This is a fixed text, not the SDK's version string.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    static <T> void ok(ResultCallback<T> callback, T value) {
        if (callback != null) MAIN.post(() -> callback.onSuccess(value));
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) MAIN.post(() -> callback.onFailure(new ErrorInfo(code, description)));
    }

    static synchronized RtmClient online(String userId) {
        return ONLINE.get(userId);
    }

    /**
     * The path is only stored and nothing is written to it, whereas the SDK writes its log there.
     */
    public int setLogFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return -ERR_INVALID_ARGUMENT;
        logFile = filePath;
        return 0;
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    /**
     * The token is ignored, so any non-empty user id logs in, whereas the SDK checks the token
     * with its server.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(userId)) {
            fail(callback, ERR_INVALID_ARGUMENT, "LOGIN_ERR_INVALID_ARGUMENT");
            return;
        }
        synchronized (RtmClient.class) {
            if (this.userId != null) ONLINE.remove(this.userId);
            this.userId = userId;
            // A second client that logs in with the same id replaces the first in ONLINE without
            // telling it, whereas the SDK aborts the older login for a remote login.
            ONLINE.put(userId, this);
        }
        // Goes straight to connected, whereas the SDK first reports a connecting state.
        MAIN.post(() -> listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS));
        ok(callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        if (userId == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "LOGOUT_ERR_USER_NOT_LOGGED_IN");
            return;
        }
        synchronized (RtmClient.class) {
            ONLINE.remove(userId);
            for (List<RtmChannel> channels : new ArrayList<>(JOINED.values())) {
                for (RtmChannel channel : new ArrayList<>(channels)) {
                    if (channel.client == this) channel.release();
                }
            }
            userId = null;
        }
        ok(callback, null);
        MAIN.post(() -> listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LOGOUT));
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        if (userId == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "QUERY_PEERS_ONLINE_STATUS_ERR_USER_NOT_LOGGED_IN");
            return;
        }
        Map<String, Boolean> result = new HashMap<>();
        for (String peerId : peerIds) result.put(peerId, online(peerId) != null);
        ok(callback, result);
    }

    public void getChannelMemberCount(List<String> channelIds, ResultCallback<List<RtmChannelMemberCount>> callback) {
        if (userId == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "CHANNEL_MEMBER_COUNT_ERR_USER_NOT_LOGGED_IN");
            return;
        }
        List<RtmChannelMemberCount> result = new ArrayList<>();
        synchronized (RtmClient.class) {
            for (String id : channelIds) {
                List<RtmChannel> joined = JOINED.get(id);
                result.add(new RtmChannelMemberCount(id, joined == null ? 0 : joined.size()));
            }
        }
        ok(callback, result);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (TextUtils.isEmpty(channelId)) return null;
        return new RtmChannel(this, channelId, channelListener);
    }
}
