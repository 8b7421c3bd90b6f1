// Stand-in for the Aliyun ZIM face verification SDK (not served; native code, camera and a vendor server): a verification result.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String msg;

    public ZIMResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
