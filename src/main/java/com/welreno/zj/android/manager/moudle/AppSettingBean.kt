/*
 * Settings that AppSettingSP stores as JSON. Sound and vibration default off, and message time
 * display defaults on.
 */
package com.welreno.zj.android.manager.moudle

import com.welreno.zj.android.base.CallRequest

class AppSettingBean {
    var Voice: Boolean = false
    var shake: Boolean = false
    var msgInfoIsShow : Boolean = true //聊天界面，时间显示规则

    var otherLogin: CallRequest.WXLogin? = null
    var phoneLogin: CallRequest.LoginCall? = null

}
