// Stand-in for the Flutter embedding (native engine; the Dart side is not here): the engine behind a FlutterView; there is none.
// It keeps whether it runs the bundle it was given and whether it is still attached (until destroyed).
package io.flutter.view;

import android.content.Context;

public class FlutterNativeView {
    private boolean applicationIsRunning;
    private boolean attached = true;

    public FlutterNativeView(Context context) {
    }

    public void runFromBundle(FlutterRunArguments args) {
        applicationIsRunning = true;
    }

    public boolean isApplicationRunning() {
        return applicationIsRunning;
    }

    public boolean isAttached() {
        return attached;
    }

    public void destroy() {
        attached = false;
        applicationIsRunning = false;
    }
}
