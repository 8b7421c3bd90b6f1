package app.face;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions of the recognition screens.
 */
public class PermissionHelper {
    /**
     * Asks for the permissions not yet granted. Returns true when a request was made (so the
     * caller waits for the answer), false when all were granted already.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return true;
    }

    /** Tells the user a permission was refused; the button runs onConfirm. */
    public static void showDeniedDialog(Activity activity, String message, DialogInterface.OnClickListener onConfirm) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("缺少必要权限：" + message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .show();
    }
}
