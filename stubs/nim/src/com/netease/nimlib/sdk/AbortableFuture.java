// Stand-in for the NetEase NIM SDK (not served; native code): asynchronous call that can be abandoned.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
