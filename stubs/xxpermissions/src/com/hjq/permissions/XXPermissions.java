// Stand-in for XXPermissions (not served): asks through Android's own permission API — ContextCompat.checkSelfPermission,
// then the activity's permission request (ActivityResultContracts.RequestMultiplePermissions) — and reports the answer.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    /** Permission groups: each array is added. */
    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) permission(Arrays.asList(group));
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) this.permissions.add(p);
        }
        return this;
    }

    /**
     * All granted: onGranted(all, true) at once. Otherwise the system is asked; then onGranted(all, true), or
     * onDenied(denied, never) followed by onGranted(granted, false) when some were granted. Without an activity
     * that can be asked, the missing ones are reported denied.
     */
    public void request(final OnPermissionCallback callback) {
        if (permissions.isEmpty() || callback == null) return;
        final List<String> requested = new ArrayList<>(permissions);
        if (isGranted(context, requested)) {
            callback.onGranted(requested, true);
            return;
        }
        final Activity activity = findActivity(context);
        if (!(activity instanceof ComponentActivity)) {
            callback.onDenied(getDenied(context, requested), false);
            return;
        }
        // Every requested name, MANAGE_EXTERNAL_STORAGE included, goes to the runtime permission
        // dialog here, while the XXPermissions library sends special permissions such as that one
        // to their own system settings page.
        launch((ComponentActivity) activity, new ActivityResultContracts.RequestMultiplePermissions(),
                requested.toArray(new String[0]), result -> {
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    boolean never = false;
                    for (String p : requested) {
                        if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                            granted.add(p);
                        } else {
                            denied.add(p);
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) never = true;
                        }
                    }
                    if (denied.isEmpty()) {
                        callback.onGranted(granted, true);
                    } else {
                        callback.onDenied(denied, never);
                        if (!granted.isEmpty()) callback.onGranted(granted, false);
                    }
                });
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] group : groups) {
            if (!isGranted(context, Arrays.asList(group))) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    private static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            // checkSelfPermission is used for every name in this stub, so MANAGE_EXTERNAL_STORAGE
            // counts as granted only if the runtime check grants it, unlike the library, which
            // asks Environment.isExternalStorageManager on Android 11 and later.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied;
    }

    /** Opens this app's page in the system settings. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        startPermissionActivity(context, permissions, null);
    }

    /** Opens this app's settings page; on coming back the callback learns whether all are granted now. */
    public static void startPermissionActivity(final Context context, final List<String> permissions,
                                               final OnPermissionPageCallback callback) {
        // This stub always opens the app's details page, whereas the library picks a page that
        // fits the permissions, such as the all-files access page for MANAGE_EXTERNAL_STORAGE.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        Activity activity = findActivity(context);
        if (!(activity instanceof ComponentActivity) || callback == null) {
            if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        launch((ComponentActivity) activity, new ActivityResultContracts.StartActivityForResult(), intent, result -> {
            if (isGranted(context, permissions)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        });
    }

    /** A one-time registration on the activity's result registry: it is removed when the answer arrives. */
    @SuppressWarnings("unchecked")
    private static <I, O> void launch(ComponentActivity activity, ActivityResultContract<I, O> contract, I input,
                                      final ActivityResultCallback<O> callback) {
        final ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("XXPermissions#" + NEXT_KEY.incrementAndGet(),
                contract, result -> {
                    launcher[0].unregister();
                    callback.onActivityResult(result);
                });
        launcher[0].launch(input);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
