/*
 * Mutable login-screen state: flags plus optional WeixinLoginParams or LoginParams; msgInfoIsShow
 * defaults true.
 */
package app.login

import com.welreno.zj.android.base.ApiParams

class LoginState {
    var shake: Boolean = false
    var otherLogin: ApiParams.WeixinLoginParams? = null
    var phoneLogin: ApiParams.LoginParams? = null
    var Voice: Boolean = false
    var msgInfoIsShow: Boolean = true

}
