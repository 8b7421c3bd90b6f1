/*
 * Classifies the active connection from ConnectivityManager's NetworkInfo. Every other method
 * derives its answer from the code that getNetworkType returns.
 */
package app.util3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The active network: 0 none, 1 Wi-Fi, 2 mobile, 3 other. */
public class NetworkUtils2 {
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No manager, no active network, or a network that is not yet connected all count as 0.
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
        // Any other connected type, such as Ethernet, gives 3.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /** "wifi", "mobile", "other" or "none". */
    public static String getNetType(Context context) {
        // Indexes a table by the code, so the table's order must match the codes. For example, 2
        // gives "mobile".
        return new String[]{"none", "wifi", "mobile", "other"}[getNetworkType(context)];
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == 1;
    }
}
