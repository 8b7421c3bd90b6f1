package util

import android.content.Context

/**
 * Facts about the installed app.
 */
object AppInfoUtils {
    /** The versionName of the app's package, or "" when it cannot be read. */
    fun getAppVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
