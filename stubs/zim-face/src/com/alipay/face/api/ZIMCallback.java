// Stand-in for the Aliyun ZIM face verification SDK (not served; native code, camera and a vendor server): result callback.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
