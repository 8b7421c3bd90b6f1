// Stand-in for the Tencent IM SDK v2 (native code; vendor server): result of sending a message.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);

    void onProgress(int progress);
}
