// Stand-in for the MSA OAID SDK (not served; native code and device vendor services): see MdidSdk.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
