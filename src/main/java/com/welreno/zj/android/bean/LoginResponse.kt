/*
 * Holds login results and hands the whole response to UserInfoSP.setUserinfo each time userInfo is
 * reassigned.
 */
package com.welreno.zj.android.bean

import com.welreno.zj.android.manager.UserInfoSP
import com.welreno.zj.android.manager.moudle.UserInfoBean

class LoginResponse {
    var firstLogin: Int = 0
    var uid: String = "0"
    var accessToken: String = ""
    var hxpwd:String = ""
    /**
     * The initializer writes the backing field directly, so the default UserInfoBean never calls
     * setUserinfo. Only later assignments do, and fields changed afterwards are not passed on
     * again.
     */
    var userInfo: UserInfoBean = UserInfoBean()
        set(value) {
            field = value
            UserInfoSP.setUserinfo(this)
        }
}
