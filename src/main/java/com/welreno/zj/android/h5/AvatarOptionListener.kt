/*
 * Handles a choice made in ModifyAvatarDialog. Option 2 asks for the permissions in
 * NotificationPermissionHelper.defaultPermissions, with explanatory dialogs, and then picks an
 * image. Any other option takes a photo once the camera permission is held. Both paths pass the
 * constructor index to the listener, not the clicked option.
 */
package com.welreno.zj.android.h5

import androidx.fragment.app.FragmentActivity
import app.callback2.PermissionCallback2 as PermissionCallback
import app.util3.NotificationPermissionHelper
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.welreno.zj.android.ModifyAvatarDialog
import com.welreno.zj.android.utils.PermissionUtils2

/** 头像选择
 */
class AvatarOptionListener(
    private val activity: FragmentActivity,
    private val listener: WVClickAbstractListener,
    private val index: Int
) : ModifyAvatarDialog.PickerListener {
    /**
     * The parameter index shadows the property and only chooses the branch, so 0, 1 or any value
     * other than 2 goes to the camera path.
     */
    override fun onClickListener(index: Int) {
        when (index) {
            2 -> {
                PermissionUtils2.checkPermissionListWithDialog(
                    activity,
                    "使用修改头像功能需要您授权存储(媒体/文件)权限用于相册选图",
                    "请先到应用设置中开启存储(媒体/文件)权限以保证修改头像功能正常",
                    object : PermissionCallback {
                        // If the user refuses, nothing reaches the listener and the choice has no
                        // effect.
                        override fun onDenied() {}

                        override fun onGranted() {
                            listener.pickImage(activity, this@AvatarOptionListener.index)
                        }
                    },
                    NotificationPermissionHelper.defaultPermissions
                )
            }
            else -> {
                // When the camera is already allowed, the photo is taken at once and the request
                // dialogs are skipped.
                if (XXPermissions.isGranted(activity, Permission.CAMERA)) {
                    listener.takePhoto(activity, this@AvatarOptionListener.index)
                } else {
                    PermissionUtils2.checkPermissionArrayWithDialog(
                        activity,
                        "使用修改头像功能需要您授权相机权限用于拍照",
                        "请先到应用设置中开启相机权限以保证修改头像功能正常",
                        object : PermissionCallback {
                            override fun onDenied() {//用户拒绝权限
                            }

                            override fun onGranted() {
                                listener.takePhoto(activity, this@AvatarOptionListener.index)
                            }
                        }, Permission.CAMERA
                    )
                }
            }
        }
    }
}
