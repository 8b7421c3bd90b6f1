// Stand-in for the MSA OAID SDK (not served; native code and device vendor services): this device
// has no vendor id service, so init tells the listener "not supported" (no supplier) and returns
// NOT_SUPPORTED.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {
    public static final int NOT_SUPPORTED = 1;

    public int InitSdk(Context context, IIdentifierListener listener) {
        if (listener != null) listener.OnSupport(false, null);
        return NOT_SUPPORTED;
    }
}
