package app.util3;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

/** Screen size and device description for logs and analytics. */
public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** Brand, model and Android version, as the backend's osBuild field. */
    public static String getOsBuild() {
        return Build.BRAND + "," + Build.MODEL + "#" + Build.VERSION.RELEASE;
    }

    /** The log key under which the app version is reported. */
    public static String getVersionKey() {
        return "appVersion";
    }

    public static String getAppVersionName(Context context) {
        return AppUtils.getAppVersionName(context);
    }
}
