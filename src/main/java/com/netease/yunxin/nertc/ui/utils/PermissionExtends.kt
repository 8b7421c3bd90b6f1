/*
 * Extension functions on an AppCompatActivity that check runtime permissions and request several
 * at once. requestPermission registers a multiple-permissions result launcher and then launches it
 * on the main dispatcher. Its callback sorts each requested permission into granted,
 * denied-for-now or denied-permanently, and reports them through the two optional callbacks.
 */
package com.netease.yunxin.nertc.ui.utils

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.netease.yunxin.kit.alog.ALog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "PermissionExtends"

/**
 * 判断是否有权限
 */
fun AppCompatActivity.isGranted(vararg permissions: String): Boolean {
    // Returns false at the first permission not granted; with no permissions passed, it returns
    // true.
    permissions.forEach {
        if (ContextCompat.checkSelfPermission(
                this,
                it
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
    }
    return true
}

/**
 * 申请权限
 */
fun AppCompatActivity.requestPermission(
    onGranted: ((List<String>) -> Unit)? = null,
    onDenied: ((permanently: List<String>, tryAgain: List<String>) -> Unit)? = null,
    vararg permissions: String
) {
    // The callback classifies exactly these requested permissions, in request order, so a key
    // absent from the result map counts as denied.
    val permissionList = permissions.toList()
    // 注册申请权限回调
    val launcher =
        this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            ALog.d(TAG, it.toString())
            // 一次权限申请中会有多个，这里区分出来同意和不同意
            // 其中不同意的被区分为“拒绝并不在询问”和“仅仅拒绝”两类
            val granted = mutableListOf<String>()
            val tryAgain = mutableListOf<String>()
            val permanently = mutableListOf<String>()
            permissionList.forEach { permission ->
                if (it[permission] == true) {
                    granted.add(permission)
                } else {
                    // 拒绝并不再询问
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        permanently.add(permission)
                    } else {
                        tryAgain.add(permission)
                    }
                }
            }
            // Each callback fires only when its list is non-empty, so a mixed result calls both,
            // with onGranted first.
            if (granted.isNotEmpty()) {
                onGranted?.invoke(granted)
            }
            if (permanently.isNotEmpty() || tryAgain.isNotEmpty()) {
                onDenied?.invoke(permanently, tryAgain)
            }
        }
    // 发起申请
    CoroutineScope(Dispatchers.Main).launch {
        launcher.launch(permissionList.toTypedArray())
    }
}
