// Stand-in for the NetEase NIM SDK (not served; native code): observer the SDK calls back with events.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
