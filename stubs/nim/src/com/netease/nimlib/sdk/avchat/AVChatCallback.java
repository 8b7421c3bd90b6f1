// Stand-in for the NetEase NIM SDK (not served; native code): result callback of an audio/video call request.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
