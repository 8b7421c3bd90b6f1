/*
 * Base ViewModel for audio screens; goToSystemSetting opens the system permission page for the
 * given permission list through XXPermissions, using the activity as context.
 */
package com.welreno.zj.android.av_manager

import androidx.lifecycle.ViewModel
import com.hjq.permissions.XXPermissions
import com.welreno.zj.android.base.BaseActivity

/**
 *  packageName    : com.welreno.zj.android.av_manager
 */

abstract class BaseAudioViewModel : ViewModel() {
    companion object {
        private const val TAG = "BaseAudioViewModel"
    }

    fun goToSystemSetting(baseActivity: BaseActivity, permissions: List<String>) {
        //跳转到系统权限页
        XXPermissions.startPermissionActivity(baseActivity, permissions)
    }
}
