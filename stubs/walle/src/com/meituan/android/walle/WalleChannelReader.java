// Stand-in for Walle channel reader (not served): a channel is written into the signed APK at packaging;
// this build has none, so there is no channel (null), as the library answers for an APK without one.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
