package app.prefs

import com.tencent.mmkv.MMKV

/** The IM account and token of the last login, kept on the device. */
object AccountStore {
    private const val accountKey = "IM_ACCOUNT_ID"
    private const val tokenKey = "IM_ACCOUNT_TOKEN"

    @JvmStatic
    fun setAccountId(account: String?) {
        MMKV.defaultMMKV().encode(accountKey, account ?: "")
    }

    @JvmStatic
    fun setAccountToken(token: String?) {
        MMKV.defaultMMKV().encode(tokenKey, token ?: "")
    }
}
