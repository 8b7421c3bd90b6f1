/*
 * Decides whether a notification may be posted and, on Android 13 and later, asks for
 * POST_NOTIFICATIONS through XXPermissions when notifications are off. Callers pass a
 * showNotification block, which runs at once when allowed or later from the grant callback. They
 * also pass a refuse block, which receives a reason or null.
 * checkRequestShowNotificationPermission wraps this so that a refusal becomes a short toast.
 */
package com.welreno.zj.android.utils

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object PermissionUtils {
    const val TAG = "PermissionUtils"

    /**
     * 检测获取通知权限
     *（因为Android 13及以上的新特性，添加了[Manifest.permission.POST_NOTIFICATIONS]，所以要检测通知权限是否开启了，
     * 没开启应该弹框提醒去开启）
     */
    fun requestNotificationPermission(context: Context?,
                                      refuse: (String?) -> Unit,
                                      showNotification: () -> Any) {
        // Below Android 13 there is no runtime notification permission, so the block runs without
        // any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//android 13
            val manager = context?.getSystemService(NotificationManager::class.java)
            // A null context yields a null manager here, which takes the refuse path with a
            // message.
            if (manager == null) {
                Logger.e(TAG, "manager is null")
                refuse.invoke("manager is null")
                return
            }

            if (!manager.areNotificationsEnabled()) {
                val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                // If the permission is already granted while notifications are still switched off,
                // the block runs anyway.
                if (XXPermissions.isGranted(context, permissions)) {
                    showNotification.invoke()
                } else {
                    // A non-Activity context is only logged; the request is still made with it.
                    if (context !is Activity) {
                        Logger.v(TAG, "this context $context is not activity")
                    }
                    val xxPermissions: XXPermissions = XXPermissions.with(context)
                    xxPermissions.permission(permissions)
                        .request(object : OnPermissionCallback {

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                super.onDenied(permissions, never)
                                // Passing null makes the wrapper fall back to its refuseMsg.
                                refuse.invoke(null)
                            }

                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                showNotification.invoke()
                            }
                        })
                }
            } else {
                showNotification.invoke()
            }
        } else {
            //低版本不用检查
            showNotification.invoke()
        }
    }

    fun checkRequestShowNotificationPermission(context: Context?,
                                               refuseMsg: String = "",
                                               showNotification: () -> Any) {
        requestNotificationPermission(context, {
            // A denial passes null, so the text becomes refuseMsg; with the default "" no toast
            // appears, while "manager is null" is shown as it is.
            if (!TextUtils.isEmpty(it ?: refuseMsg)) {
                ToastUtils2.showShortToast(context, it ?: refuseMsg)
            }
        }, showNotification)
    }
}
