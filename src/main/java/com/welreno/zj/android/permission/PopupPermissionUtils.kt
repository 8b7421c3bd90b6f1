package com.welreno.zj.android.permission

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

/**
 * The "show windows while running in the background" permission, which Xiaomi systems keep as an
 * app-ops entry of their own; other systems have no such restriction.
 */
object PopupPermissionUtils {
    private const val OP_BACKGROUND_START_ACTIVITY = 10021

    fun hasPopupPermission(context: Context): Boolean {
        if (!PermissionsUtils.isXiaomi()) return true
        return try {
            val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val check = AppOpsManager::class.java.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            check.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.packageName) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            true
        }
    }

    fun isPopupPermissionGranted(context: Context): Boolean = hasPopupPermission(context)
}
