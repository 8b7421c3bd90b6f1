// Stand-in for the Flutter embedding (native engine; the Dart side is not here): an empty surface that channels bind to.
// It runs its bundle on its engine, tells the Dart side the host's lifecycle on the "flutter/lifecycle" channel, as the
// embedding does, and destroys the engine with it.
package io.flutter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterView extends SurfaceView implements BinaryMessenger {
    private String initialRoute;
    private FlutterNativeView nativeView;

    public FlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
        this.nativeView = nativeView != null ? nativeView : new FlutterNativeView(context);
    }

    public void setInitialRoute(String route) {
        initialRoute = route;
    }

    public FlutterNativeView getFlutterNativeView() {
        return nativeView;
    }

    public boolean isAttached() {
        return nativeView != null && nativeView.isAttached();
    }

    public void runFromBundle(FlutterRunArguments args) {
        nativeView.runFromBundle(args);
    }

    public void onStart() {
        lifecycle("AppLifecycleState.inactive");
    }

    public void onPostResume() {
        lifecycle("AppLifecycleState.resumed");
    }

    public void onPause() {
        lifecycle("AppLifecycleState.inactive");
    }

    public void onStop() {
        lifecycle("AppLifecycleState.paused");
    }

    public void destroy() {
        if (!isAttached()) return;
        nativeView.destroy();
        nativeView = null;
    }

    private void lifecycle(String state) {
        new BasicMessageChannel<String>(this, "flutter/lifecycle", null).send(state);
    }
}
