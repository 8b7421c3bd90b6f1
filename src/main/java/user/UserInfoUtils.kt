package user

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService

/**
 * Names of IM accounts, read from the IM user profiles.
 */
object UserInfoUtils {
    /** The account's profile name, or the account itself when no profile or name is stored. */
    fun getUserDisplayName(account: String?): String? {
        val name = NIMClient.getService(UserService::class.java).getUserInfo(account)?.name
        return if (name.isNullOrEmpty()) account else name
    }
}
