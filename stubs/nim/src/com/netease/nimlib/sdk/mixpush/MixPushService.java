// Stand-in for the NetEase NIM SDK (not served; native code): vendor-push settings kept by the client.
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MixPushService {
    InvocationFuture<Void> setPushShowNoDetail(boolean showNoDetail);
}
