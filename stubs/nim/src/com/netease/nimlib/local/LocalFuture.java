// Stand-in for the NetEase NIM SDK (not served; native code): a call whose outcome is known at once; the callback is delivered on the main looper.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

final class LocalFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int code;
    private volatile boolean aborted;

    private LocalFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    static <T> LocalFuture<T> ok(T result) {
        return new LocalFuture<>(result, 200);
    }

    static <T> LocalFuture<T> failed(int code) {
        return new LocalFuture<>(null, code);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        LocalNim.post(() -> {
            if (aborted) {
                return;
            }
            if (code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
