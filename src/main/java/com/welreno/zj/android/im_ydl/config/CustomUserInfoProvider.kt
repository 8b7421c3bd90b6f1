/*
 * Supplies notifier display names and chat user profiles by reading them from UserManager for the
 * given account. The UserInfo returned by getUserInfo asks UserManager again on every getAvatar or
 * getName call, so it reflects the current user record rather than a copy.
 */
package com.welreno.zj.android.im_ydl.config

import android.content.Context
import com.welreno.zj.android.utils.UserManager
import app.message.NotifierInfoProvider
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.uinfo.model.UserInfo

class CustomUserInfoProvider(context: Context) : NotifierInfoProvider(context) {

    /**
     * sessionId and sessionType are ignored, so the name depends only on account.
     */
    override fun getDisplayNameForMessageNotifier(account: String?, sessionId: String?, sessionType: SessionTypeEnum?): String {
        return UserManager.getInstance().getUser(account).nickName
    }

    override fun getUserInfo(account: String): UserInfo {
        return object : UserInfo {
            override fun getAccount(): String {
                return account
            }

            override fun getAvatar(): String {
                return UserManager.getInstance().getUser(account).avatar
            }

            override fun getName(): String {
                return UserManager.getInstance().getUser(account).nickName
            }

        }
    }
}
