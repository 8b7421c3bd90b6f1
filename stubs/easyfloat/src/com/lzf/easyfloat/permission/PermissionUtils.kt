// Stand-in for EasyFloat (not served): the float window (overlay) permission. The check asks the system; a request
// opens the system's overlay settings page and answers with the permission as the system reports it then.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lzf.easyfloat.interfaces.OnPermissionResult

object PermissionUtils {
    @JvmStatic
    fun checkPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    @JvmStatic
    fun requestPermission(activity: Activity, onPermissionResult: OnPermissionResult) {
        if (!checkPermission(activity)) {
            try {
                activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
            } catch (e: Exception) {
            }
        }
        onPermissionResult.permissionResult(checkPermission(activity))
    }
}
