// Stand-in for the Aliyun ZIM face verification SDK (not served; native code, camera and a vendor server).
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
