/*
 * Caches the current UserSession in memory and keeps a JSON copy in preferences. userinfo serves
 * the cache if it is set; otherwise it decodes the stored copy, and failing that it returns a
 * fresh UserSession. setUserinfo also passes the display name and avatar to TUIConfig before
 * storing the session.
 */
package app.config2

import android.text.TextUtils
import app.model.UserSession
import com.tencent.qcloud.tuicore.TUIConfig
import com.welreno.zj.android.utils.GsonHolder
import com.welreno.zj.android.utils.SpUtils

object UserInfoStore {
    private var userTemp: UserSession? = null
    private val user_sharedPreference_name = "zj_userinfo_name_sp"
    private val user_info_key = "zj_userinfo_key_sp"

    fun clearUserInfo() {
        // Preferences first: a read on another thread in between would otherwise cache the old session again.
        SpUtils.clearNamedPrefs(user_sharedPreference_name)
        userTemp = null
    }

    val userinfo: UserSession
        get() {
            if (userTemp != null) return userTemp!!
            val str = SpUtils.getPrefString(user_sharedPreference_name, user_info_key)
            // Empty storage caches a blank UserSession, so later reads skip preferences until a
            // session is set or cleared.
            if (TextUtils.isEmpty(str)) {
                userTemp = UserSession()
                return userTemp!!
            }
            val userSession: UserSession
            try {
                userSession = GsonHolder.gson.fromJson<UserSession>(str, UserSession::class.java)
                userTemp = userSession
                // fromJson can yield null, e.g. for the stored text "null". A fresh UserSession is
                // then returned but the cache stays null, so the next read decodes again.
                return userSession ?: UserSession()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            userTemp = UserSession()
            return userTemp!!
        }

    fun setUserinfo(userTemp: UserSession?) {
        try {
            val userName = userTemp?.userInfo?.nickName ?: ""
            val realName = userTemp?.userInfo?.realName ?: ""
            val userPhoto = userTemp?.userInfo?.head ?: ""
            // The real name is used when it is not blank; otherwise the nickname is used, and it
            // may be empty.
            if (realName.isBlank()) TUIConfig.setSelfNickName(userName)
           else TUIConfig.setSelfNickName(realName)
            TUIConfig.setSelfFaceUrl(userPhoto)
            UserInfoStore.userTemp = userTemp
            val str = GsonHolder.gson.toJson(userTemp)
            SpUtils.putPrefStringAsync(user_sharedPreference_name, user_info_key, str)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
