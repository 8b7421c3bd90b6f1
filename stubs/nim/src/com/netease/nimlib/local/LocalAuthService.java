// Stand-in for the NetEase NIM SDK (not served; native code): login records the account and reports LOGINED to the online-status observers.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class LocalAuthService implements AuthService, AuthServiceObserver {
    private final LocalNim.Observers<StatusCode> statusObservers = new LocalNim.Observers<>();

    /** Any non-empty account and token is accepted: the token was handed out by the app's backend. */
    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return LocalFuture.failed(LocalNim.RES_EPARAM);
        }
        LocalNim.account = info.getAccount();
        LocalNim.status = StatusCode.LOGINED;
        statusObservers.notify(StatusCode.LOGINED);
        return LocalFuture.ok(info);
    }

    @Override
    public synchronized void logout() {
        LocalNim.account = null;
        LocalNim.status = StatusCode.UNLOGIN;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.register(observer, register);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
