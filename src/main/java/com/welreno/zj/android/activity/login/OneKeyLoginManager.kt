package com.welreno.zj.android.activity.login

import android.app.Activity
import android.content.Context
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.welreno.zj.android.utils.LogUtil

/**
 * One-key login through the carrier's number authentication. The backend decides whether it is
 * offered (login/v2/is_open_one_click_login); the device must also support it. Results of the
 * checks and of the token request go to the login screen's VerifyListener while it listens.
 */
object OneKeyLoginManager {
    private const val TOKEN_TIMEOUT_MS = 5000

    private var authHelper: PhoneNumberAuthHelper? = null
    private var appContext: Context? = null
    private var authEnabled = false
    private var useListener = false
    private var verifyListener: VerifyListener? = null

    interface VerifyListener {
        fun onTokenSuccess(_tokenRet: String)
        fun onTokenFailed(_tokenRet: TokenRet)
    }

    private val tokenListener = object : TokenResultListener {
        override fun onTokenSuccess(ret: String) {
            LogUtil.D("one-key login: $ret")
            if (useListener) verifyListener?.onTokenSuccess(ret)
        }

        override fun onTokenFailed(ret: String) {
            LogUtil.D("one-key login failed: $ret")
            if (useListener) verifyListener?.onTokenFailed(TokenRet.fromJson(ret) ?: TokenRet())
        }
    }

    fun initAuthHelper(activity: Activity, type: Int) {
        appContext = activity.applicationContext
        authHelper = PhoneNumberAuthHelper.getInstance(appContext, tokenListener)
        authHelper?.checkEnvAvailable(type)
    }

    fun isAuthEnabled(): Boolean = authEnabled

    fun setAuthEnabled(enabled: Boolean) {
        authEnabled = enabled
    }

    fun getAuthHelper(): PhoneNumberAuthHelper? = authHelper

    fun setVerifyListener(listener: VerifyListener?) {
        verifyListener = listener
    }

    fun setUseListener(use: Boolean) {
        useListener = use
    }

    /** Checks the device for the given service type; the result goes to the VerifyListener. */
    fun checkEnvironment(type: Int) {
        useListener = true
        authHelper?.setAuthListener(tokenListener)
        authHelper?.checkEnvAvailable(type)
    }

    /** Asks the carrier for the login token of this device's number. */
    fun startVerify() {
        useListener = true
        authHelper?.setAuthListener(tokenListener)
        authHelper?.getLoginToken(appContext, TOKEN_TIMEOUT_MS)
    }

    /**
     * Opens the one-key login page. Its token goes to the login screen while one listens; without
     * a listening screen or a token, the phone login form takes over.
     */
    fun startOneKeyLogin(activity: Activity) {
        authHelper?.setAuthListener(object : TokenResultListener {
            override fun onTokenSuccess(ret: String) {
                tokenListener.onTokenSuccess(ret)
                if (!useListener) RegisterAndLoginActivity.startFromOneKeyLogin(activity, true, true)
            }

            override fun onTokenFailed(ret: String) {
                tokenListener.onTokenFailed(ret)
                RegisterAndLoginActivity.startFromOneKeyLogin(activity, true, true)
            }
        })
        authHelper?.getLoginToken(activity, TOKEN_TIMEOUT_MS)
    }

    fun releaseLoginPage() {
        authHelper?.quitLoginPage()
    }
}
