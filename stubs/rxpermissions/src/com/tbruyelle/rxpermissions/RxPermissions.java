// Stand-in for RxPermissions (RxJava 1 line, not served): asks through Android's own permission API (the activity's
// RequestMultiplePermissions request) and emits each permission's answer on an rx.Observable.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * On subscription: emits a Permission for each name, the granted ones at once and the others after the system
     * has asked. An activity that cannot ask reports them not granted.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> ready = new ArrayList<>();
            final List<String> ask = new ArrayList<>();
            for (String p : permissions) {
                if (granted(p)) {
                    ready.add(new Permission(p, true, false));
                } else if (activity instanceof ComponentActivity) {
                    ask.add(p);
                } else {
                    // An activity that is not a ComponentActivity gets a denial without any
                    // prompt. The real RxPermissions asks through a headless fragment, which works
                    // in any activity.
                    ready.add(new Permission(p, false, false));
                }
            }
            if (ask.isEmpty()) return Observable.from(ready);
            final ReplaySubject<Permission> answers = ReplaySubject.create();
            final ActivityResultLauncher<String[]>[] launcher = newLauncherHolder();
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "RxPermissions#" + NEXT_KEY.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        for (String p : ask) {
                            boolean ok = granted(p);
                            answers.onNext(new Permission(p, ok, !ok && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
                        }
                        answers.onCompleted();
                    });
            launcher[0].launch(ask.toArray(new String[0]));
            // Permissions that are already granted are emitted first, and the asked ones follow in
            // argument order. The real RxPermissions emits every answer in the order of its
            // arguments.
            return Observable.from(ready).concatWith(answers);
        });
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("unchecked")
    private static ActivityResultLauncher<String[]>[] newLauncherHolder() {
        return new ActivityResultLauncher[1];
    }
}
