package com.welreno.zj.android.flutter.io.flutter.facade;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

/**
 * Makes the view a Flutter page is shown in inside a native screen (the fragments' host), opened
 * at the given route.
 */
public final class Flutter {
    private Flutter() {
    }

    public static FlutterView createView(@NonNull Activity activity, @NonNull Lifecycle lifecycle, String initialRoute) {
        FlutterView flutterView = new FlutterView(activity, null, new FlutterNativeView(activity));
        if (initialRoute != null) {
            flutterView.setInitialRoute(initialRoute);
        }
        return flutterView;
    }
}
