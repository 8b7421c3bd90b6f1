// Stand-in for the NetEase NIM SDK (not served; native code): keeps the vendor-push setting (no vendor push here).
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.mixpush.MixPushService;

public class LocalMixPushService implements MixPushService {
    /** Pushes would show no message text. */
    public volatile boolean pushShowNoDetail;

    @Override
    public InvocationFuture<Void> setPushShowNoDetail(boolean showNoDetail) {
        pushShowNoDetail = showNoDetail;
        return LocalFuture.ok(null);
    }
}
