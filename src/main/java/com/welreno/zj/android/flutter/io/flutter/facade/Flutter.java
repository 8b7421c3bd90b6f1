package com.welreno.zj.android.flutter.io.flutter.facade;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import io.flutter.view.FlutterMain;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterRunArguments;
import io.flutter.view.FlutterView;

/**
 * Makes the view a Flutter page is shown in inside a native screen (the fragments' host), opened
 * at the given route. The host's lifecycle runs the page's bundle when the host is created, passes
 * its start, resume, pause and stop on to the page, and destroys the view and its engine with it.
 */
public final class Flutter {
    private Flutter() {
    }

    public static FlutterView createView(@NonNull Activity activity, @NonNull Lifecycle lifecycle, String initialRoute) {
        FlutterView flutterView = new FlutterView(activity, null, new FlutterNativeView(activity));
        if (initialRoute != null) {
            flutterView.setInitialRoute(initialRoute);
        }
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            switch (event) {
                case ON_CREATE:
                    FlutterRunArguments arguments = new FlutterRunArguments();
                    arguments.bundlePath = FlutterMain.findAppBundlePath(activity.getApplicationContext());
                    arguments.entrypoint = "main";
                    flutterView.runFromBundle(arguments);
                    break;
                case ON_START:
                    flutterView.onStart();
                    break;
                case ON_RESUME:
                    flutterView.onPostResume();
                    break;
                case ON_PAUSE:
                    flutterView.onPause();
                    break;
                case ON_STOP:
                    flutterView.onStop();
                    break;
                case ON_DESTROY:
                    flutterView.destroy();
                    break;
            }
        });
        return flutterView;
    }
}
