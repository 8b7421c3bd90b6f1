package nim;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.welreno.uikit.api.NimUIKit;

/** Logs in to NIM; the account being logged in is kept as the chat kit's account. */
public class ChatManager {
    public static void setAccount(String accid) {
        NimUIKit.setAccount(accid);
    }

    public static void setCurrentAccount(String accid) {
        NimUIKit.setAccount(accid);
    }

    /** On logout: the chat kit no longer works for the account. */
    public static void clearSessions() {
        NimUIKit.setAccount(null);
    }

    public static AbortableFuture<LoginInfo> login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(info);
        future.setCallback(callback);
        return future;
    }

    public static AbortableFuture<LoginInfo> loginNim(LoginInfo info, RequestCallback<LoginInfo> callback) {
        return login(info, callback);
    }
}
