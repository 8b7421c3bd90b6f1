package nim;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** Logs in to NIM and keeps the account being logged in. */
public class ChatManager {
    private static String account;

    public static void setAccount(String accid) {
        account = accid;
    }

    public static void setCurrentAccount(String accid) {
        account = accid;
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
