// Stand-in for Walle channel reader (not served): packing writes the channel into the signed APK, which the library
// reads back; this build packs it as the asset file "channel" (src/main/assets/channel), read here. A package
// without one has no channel (null), as the library answers.
package com.meituan.android.walle;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        try (InputStream in = context.getAssets().open("channel")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }
}
