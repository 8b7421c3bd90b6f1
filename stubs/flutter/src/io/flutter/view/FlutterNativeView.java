// Stand-in for the Flutter embedding (native engine; the Dart side is not here): the engine behind a FlutterView; there is none.
package io.flutter.view;

import android.content.Context;

public class FlutterNativeView {
    public FlutterNativeView(Context context) {
    }
}
