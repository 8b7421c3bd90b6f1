/*
 * Reads the running package's version and label from the PackageManager. packageInfo is the one
 * lookup behind every version method. A package that can't be found gives null, and the callers
 * turn that into an empty string. The overload without a context uses AppContext's application, so
 * it works only after AppContextHolder.setApplication has run.
 */
package app.util3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/** The app's name and version from the package manager. */
public class AppUtils {
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A missing package and a null versionName both give "" rather than null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersionName() {
        return getVersionName(AppContext.getContext());
    }

    /** Version name and code, e.g. "5.2.0(520)". */
    public static String getVersionInfo(Context context) {
        PackageInfo info = packageInfo(context);
        // From Android P on, the long version code is read instead of the deprecated int field.
        return info == null ? "" : info.versionName + "("
                + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode) + ")";
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
