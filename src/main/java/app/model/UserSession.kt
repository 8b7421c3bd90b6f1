/*
 * Mutable login state: flags, id, token and profile; only the profile setter triggers storage.
 */
package app.model

import app.config2.UserInfoStore
import com.welreno.zj.android.manager.moudle.UserInfoBean

class UserSession {

    var firstLogin: Int = 0
    var identityVerified = false
    var isBindBankCard = false
    var isSignedContract = false

    var uid: String = "0"   // 用户id
    var accessToken: String = ""  // 用户登录token
    var hxpwd: String = ""

    var userInfo: UserInfoBean = UserInfoBean()
        set(value) {
            field = value
            // Runs on every userInfo assignment, but not on edits inside the existing bean.
            UserInfoStore.setUserinfo(this)
        }
}
