// Stand-in for the MSA OAID SDK (not served; native code and device vendor services): nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
