/*
 * Runs a caller's notification action only once notifications can be posted, asking for
 * POST_NOTIFICATIONS through XXPermissions on Android 13 and later. checkAndRequestNotification is
 * the single path, and requestNotification calls it too. It runs the action at once on older
 * versions, when notifications are already enabled, or when the permission is already granted.
 * Otherwise it hands the action to NotificationPermissionCallback, which runs it on grant or shows
 * a refusal toast on denial. buildPermissionList builds a separate media permission list, which is
 * what defaultPermissions returns.
 */
package app.util3

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 通知权限请求帮助类。
 *
 * 统一处理 Android 13+ 的 POST_NOTIFICATIONS 动态权限申请，
 * 以及基础媒体权限列表，并提供统一的结果回调。
 */
object NotificationPermissionHelper {

    /**
     * 构建权限列表：基础媒体权限 + 调用方自定义权限。
     */
    fun buildPermissionList(vararg extraPermissions: String): List<String> {
        // Order is fixed: the three media permissions come first, then the extras in the order
        // given, with no de-duplication.
        val list = mutableListOf<String>()
        // 图片
        list.add("android.permission.READ_MEDIA_IMAGES")
        //视频
        list.add("android.permission.READ_MEDIA_VIDEO")
        //音频
        list.add("android.permission.READ_MEDIA_AUDIO")
        extraPermissions.forEach { list.add(it) }
        return list
    }

    class NotificationPermissionCallback(
        private val showNotification: Function0<*>,
        private val refuseMsg: String,
    ) : OnPermissionCallback {
        override fun onGranted(
            permissions: MutableList<String>,
            all: Boolean,
        ) {
            // The all flag is not checked, so a partial grant also runs the action.
            showNotification.invoke()
        }

        override fun onDenied(
            permissions: MutableList<String>,
            never: Boolean,
        ) {
            super.onDenied(permissions, never)
            // An empty message, which is what requestNotification passes, shows no toast.
            if (!TextUtils.isEmpty(refuseMsg)) {
                ToastUtils2.showToastGlobal(refuseMsg)
            }
        }
    }

    /**
     * Android 13+ 且通知未开启时申请 POST_NOTIFICATIONS 权限，权限就绪后执行回调；
     * Android 12 及以下直接执行回调。
     */
    fun checkAndRequestNotification(
        context: Context,
        refuseMsg: String = "",
        showNotification: Function0<*>,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val systemService =
                context.getSystemService(
                    NotificationManager::class.java
                )
            // A null service falls through to the permission check instead of running the action.
            if (systemService != null && systemService.areNotificationsEnabled()) {
                showNotification.invoke()
                return
            }
            val permissionGroup = arrayOf("android.permission.POST_NOTIFICATIONS")
            if (XXPermissions.isGranted(context, permissionGroup)) {
                showNotification.invoke()
            } else {
                XXPermissions.with(context)
                    .permission(permissionGroup)
                    .request(
                        NotificationPermissionCallback(
                            showNotification,
                            refuseMsg
                        )
                    )
            }
        } else {
            // Below Android 13, posting needs no runtime permission, so the action runs at once.
            showNotification.invoke()
        }
    }

    /**
     * 直接请求权限并在授权成功后执行回调。
     *
     * @param context 上下文
     * @param showNotification 权限就绪后的回调
     */
    fun requestNotification(
        context: Context,
        showNotification: Function0<*>,
    ) {
        checkAndRequestNotification(context, "", showNotification)
    }

    /**
     * 返回默认权限列表（基础媒体权限）。
     */
    val defaultPermissions: List<String>
        get() = buildPermissionList()
}
