/*
 * Reads the app's own versionName from the package manager and returns an empty string if its
 * package cannot be found.
 */
package tools;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's own package information. */
public class PackageUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
