/*
 * Holds the logged-in user's LoginResponse in a memory cache backed by JSON in a preferences file.
 * setUserinfo updates the cache first and then stores the JSON. getUserinfo serves the cache when
 * it is set. Otherwise it loads and parses the stored JSON and caches the result, or caches an
 * empty LoginResponse when the stored text is empty or parsing fails.
 */
package com.welreno.zj.android.manager

import android.text.TextUtils
import com.welreno.zj.android.bean.LoginResponse
import com.welreno.zj.android.utils.GsonUtils
import com.welreno.zj.android.utils.SharedPreferencesEditor

object UserInfoSP {


    private var user_sharedPreference_name = "zj_userinfo_name_sp"
    private var user_info_key = "zj_userinfo_key_sp"

    /**
     * Once this is non-null, getUserinfo never reads storage again. Passing null to setUserinfo
     * clears it, so the next read goes back to storage.
     */
    private var userTemp : LoginResponse? = null

    /**
     * 登录用户信息 设置
     * @param userinfo
     */
    fun setUserinfo(userinfo: LoginResponse?) {
        try {
            userTemp = userinfo
            val content = GsonUtils.gson.toJson(userinfo)
            SharedPreferencesEditor.putFileStringApply(user_sharedPreference_name, user_info_key, content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取用户信息  异常情况会返回 空UerInfo
     */
    fun getUserinfo(): LoginResponse {
        if(userTemp != null){
            return userTemp!!
        }
        var userInfo: LoginResponse
        val content = SharedPreferencesEditor.getFileString(user_sharedPreference_name, user_info_key)
        if (TextUtils.isEmpty(content)) {
            userTemp = LoginResponse()
            return LoginResponse()
        } else {
            try {
                userInfo = GsonUtils.gson.fromJson(content, LoginResponse::class.java)
                userTemp = userInfo
                return userInfo ?: LoginResponse()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached only when parsing throws. An empty object is cached, so the broken JSON is not
        // parsed again until setUserinfo is called.
        userTemp = LoginResponse()
        return LoginResponse()
    }
}
