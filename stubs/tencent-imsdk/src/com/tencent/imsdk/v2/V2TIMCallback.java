// Stand-in for the Tencent IM SDK v2 (native code; vendor server): result of a call without a value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
