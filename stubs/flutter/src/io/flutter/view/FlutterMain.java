// Stand-in for the Flutter embedding (native engine; the Dart side is not here): where the module's Dart bundle lies
// among the app's assets (the embedding's default folder; the module itself is not part of this tree).
package io.flutter.view;

import android.content.Context;

public class FlutterMain {
    public static String findAppBundlePath(Context applicationContext) {
        return "flutter_assets";
    }
}
