/*
 * Finishes a login by caching the returned session and, when its entryStatus is 1, signing into
 * the NetEase IM and the Tencent IM before opening the main screen. setUserInfo drives this path:
 * saveLoginResponse decides the branch, then loginIm hands a LoginSuccessCallback to ChatManager.
 * That callback either navigates through goToMainActivity or shows the loginImFailed dialog. At
 * the same time, getSecret fetches a TRTC user signature, stores it in the shared UserModel and
 * logs in through loginTencentIm. ensureTimLoggedInIfNeeded reuses getSecret to restore a dropped
 * Tencent session, guarded by the reLoginInProgress flag.
 */
package com.welreno.zj.android.activity.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.cloud.tuikit.roomkit.common.utils.UserModel
import com.tencent.cloud.tuikit.roomkit.common.utils.UserModelManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tuicore.TUIConfig
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.MainActivity
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.utils.SpUtils
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserHelper
import api.ApiClient
import api.ApiRequestObserver
import app.constants.AppConstants
import app.log.AliyunLogReporter
import app.model.UserSession
import app.notification.NotificationHelper
import app.prefs.AppPrefs
import app.util3.ActivityStack
import callbacks.ResultCallback2
import nim.ChatManager
import signaling.SignalingListener
import login.LoginManager
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import network.ApiResponse
import video.UserSig

object LoginSuccessUtils {

    /**
     * Set to true just before the asynchronous re-login starts, and cleared in both the success
     * and fail callbacks of getSecret, so a second call made while one is pending returns early.
     */
    @Volatile
    private var reLoginInProgress = false

    /**
     * Returns true only when entryStatus equals 1, which setUserInfo reads as "log into IM". The
     * phone is cached and the Bugly user id is set only for a non-zero uid, both before the
     * session is persisted.
     */
    fun saveLoginResponse(loginResponse: UserSession, mContext: BaseActivity): Boolean{
        SpUtils.putTempString("cachePhone", loginResponse.userInfo.phone)
        loginResponse.userInfo?.apply {
            if (loginResponse?.userInfo?.uid != 0) {
                CrashReport.setUserId(uid.toString())
            }
        }
        UserHelper.getInstance().saveUserInfo(loginResponse)
        return loginResponse.userInfo.entryStatus == 1
    }

    /**
     * 检查腾讯 IM 的登录状态，未登录且不在登录中时自动重新登录。
     */
    fun ensureTimLoggedInIfNeeded() {
        // Re-login needs a bound phone, a cached user and a uid that is neither empty nor "0";
        // otherwise there is nothing to restore.
        if (!UserHelper.getInstance().hasPhoneBound()) return
        val userInfo = UserHelper.getInstance().userInfo2 ?: return
        if (TextUtils.isEmpty(userInfo.uid) || "0" == userInfo.uid) return

        // ---- Tencent IM 恢复 ----
        val timStatus = V2TIMManager.getInstance().loginStatus
        // isImLoggedIn requires both LoginManager and the TIM status to agree, so a LOGINED status
        // with LoginManager reporting logged out still triggers a re-login.
        if (isImLoggedIn()) {
            return
        }
        // The SDK is already mid-login; starting another attempt would race with it.
        if (timStatus == V2TIMManager.V2TIM_STATUS_LOGINING) {
            return
        }
        if (reLoginInProgress) {
            return
        }
        reLoginInProgress = true
        AliyunLogReporter.getInstance().addConsultantLog(
            "TRTC_IM",
            "ensureTimLoggedInIfNeeded: TIM offline(status=${timStatus}), auto re-login"
        )

        // Both outcomes reset the flag, so a later call can retry after a failure.
        getSecret(userInfo, success = {
            reLoginInProgress = false
            AliyunLogReporter.getInstance().addConsultantLog(
                "TRTC_IM",
                "ensureTimLoggedInIfNeeded: re-login success"
            )
        }, fail = { code, msg ->
            reLoginInProgress = false
            AliyunLogReporter.getInstance().addConsultantLog(
                "TRTC_IM",
                "ensureTimLoggedInIfNeeded: re-login fail code=$code msg=$msg"
            )
        })
    }

    /**
     * 判断腾讯 IM 是否已登录。
     * @return 已登录返回 true，否则 false
     */
    fun isImLoggedIn(): Boolean {
        val timStatus = V2TIMManager.getInstance().loginStatus
        return LoginManager.isLoggedIn() &&
                timStatus == V2TIMManager.V2TIM_STATUS_LOGINED
    }

    /**
     * Success is reported only after the signature request, the Tencent login and setSelfInfo have
     * all succeeded; any failing step ends in fail instead. The request runs on the io scheduler
     * and its callbacks on the main thread.
     */
    fun getSecret(user: UserSession, success: () -> Unit = {}, fail: (code: Int, msg: String) -> Unit = { _, _ -> }) {
        val manager = UserModelManager.getInstance()
        val userModel = manager.getUserModel()
        val observer = ApiClient.getTrtcUserSign().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observer.subscribe({
            if (it.code == "200") {
                val data: UserSig = it.data
                userModel.appId = data.sdkAppId
                userModel.userId = user.uid
                userModel.userSig = data.userSig
                userModel.userAvatar = data.avatarUrl
                userModel.userName = data.userName
                // The model is stored before login, so readers of UserModelManager see the new
                // appId, userId and userSig that loginTencentIm reads back.
                manager.setUserModel(userModel)
                val application = MyApplication.getMyApplication()
                // The signaling listener is added as soon as login succeeds, even if setSelfInfo
                // later fails; TUIConfig is updated only after setSelfInfo succeeds.
                loginTencentIm(application, userModel, success = {
                    V2TIMManager.getSignalingManager().addSignalingListener(SignalingListener.instance)
                    val selfInfo = V2TIMUserFullInfo()
                    selfInfo.nickname = data.userName
                    selfInfo.faceUrl = data.avatarUrl
                    V2TIMManager.getInstance().setSelfInfo(selfInfo, object :
                        V2TIMCallback {
                        override fun onSuccess() {
                            TUIConfig.setSelfNickName(data.userName)
                            TUIConfig.setSelfFaceUrl(data.avatarUrl)
                            success.invoke()
                        }

                        override fun onError(code: Int, desc: String) {
                            AliyunLogReporter.getInstance()
                                .addConsultantLog("tencent", "setSelfInfo onError" + code + desc)
                            fail.invoke(code, desc)
                        }
                    })
                }, fail = { code, msg -> fail.invoke(code, msg) })
            } else {
                AliyunLogReporter.getInstance().addConsultantLog(
                    "API",
                    "mdt获取秘钥失败，接口：video/secret 非200 code : " + it.code
                )
                // A non-numeric code falls back to -1: "500" gives 500, while "abc" or null gives
                // -1.
                fail.invoke(it.code?.toIntOrNull() ?: -1, "getSecret non-200: " + it.code)
            }
        }, {
            AliyunLogReporter.getInstance().addConsultantLog(
                "API",
                "mdt获取秘钥失败，接口：video/secret error: " + it.message
            )
            fail.invoke(-1, it.message ?: "getSecret error")
        })
    }

    /**
     * 登录网易云信。
     * @param failCallback 登录失败发起方的回调操作
     */
    fun loginIm(accid: String, pwd: String, activity: BaseActivity, callOnSuccess: Boolean, failCallback: (activity: BaseActivity) -> Unit, successCallback: () -> Unit) {
        Logger.d("登录IM：accid:$accid")
        val info = LoginInfo(accid, pwd, null, 1)
        val callback = LoginSuccessCallback(callOnSuccess, successCallback, info, activity, failCallback)
        // The current account is recorded before the login call, not only once login succeeds.
        ChatManager.setCurrentAccount(accid)
        ChatManager.loginNim(info, callback)
    }

    /**
     * Bridges the NetEase login result to the caller's lambdas. On success it notifies
     * NotificationHelper, runs successCallback only when callOnSuccess is true, and reports usage
     * status when AppPrefs.pendingCount is 1. Both failure paths end in failCallback with the held
     * activity.
     */
    class LoginSuccessCallback constructor(private val callOnSuccess: Boolean, private val successCallback: () -> Unit,
                                           private val info: LoginInfo,
                                           private val activity: BaseActivity,
                                           private val failCallback: (activity: BaseActivity) -> Unit) : RequestCallback<LoginInfo> {
        override fun onSuccess(loginInfo: LoginInfo) {
            Logger.i("IM", "login_successful")
            NotificationHelper.getInstance().onAccountChanged(loginInfo.account, loginInfo.token)
            if (callOnSuccess) {
                successCallback.invoke()
            }
            if (AppPrefs.pendingCount == 1) {
                // The response is discarded, and errors go to ApiClient.handleRequestError.
                ApiClient.appUseStatus2(1).compose(ApiRequestObserver(true)).subscribe({ ignoreResult(it) }, { reportError(it) })
            }
        }

        private fun ignoreResult(response: ApiResponse<*>) {}

        private fun reportError(throwable: Throwable) {
            ApiClient.handleRequestError(throwable)
        }

        override fun onFailed(code: Int) {
            Logger.i("IM", "login_failed,code=$code")
            ToastUtils2.showShortToast(activity, "im登录异常$code")
            failCallback.invoke(activity)
        }

        override fun onException(exception: Throwable) {
            Logger.i("IM", "login_exception,trowable=$exception")
            // The toast appears only for exceptions that carry a message, but failCallback runs in
            // every case.
            if (exception.message != null) {
                ToastUtils2.showShortToast(activity, "im登录异常，请联系客服")
            }
            failCallback.invoke(activity)
        }
    }

    /**
     * 设置个人登录信息。
     * @param requestForIm 登录IM发起方，交给IM处理结果回调
     */
    fun setUserInfo(loginResponse: UserSession, activity: BaseActivity, requestForIm: Boolean) {
        // True means entryStatus was 1, the branch that logs into IM.
        val needToPersonalInfo = saveLoginResponse(loginResponse, activity)
        if (needToPersonalInfo) {
            Logger.v("is export")
            // With requestForIm false, a successful login does not run this lambda, so neither the
            // status report nor the navigation happens here. A failure still opens the logout
            // dialog.
            loginIm(loginResponse.uid, loginResponse.hxpwd, activity, requestForIm, { loginImFailed(it) }, {
                // Because subscribeOn is present, the request is still subscribed on io even
                // though it comes after observeOn; errors are only logged.
                ApiClient.appUseStatus(2).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ }, { Logger.d("appUseStatus error: " + it.message) })
                goToMainActivity(activity)
            })
            // Runs alongside the NetEase login without waiting for it. Its callbacks are the no-op
            // defaults, so a failure here is only logged inside getSecret.
            getSecret(loginResponse)
        } else {
            Logger.v("is not export")
            goToMainActivity(activity)
        }
    }

    /**
     * Any data URI from the shared intent is copied onto the MainActivity intent, so a pending
     * link reaches the new screen. The one-key login page is released before starting.
     */
    private fun goToMainActivity(activity: BaseActivity) {
        ToastUtils2.showShortToast(activity, "登录成功")
        OneKeyLoginManager.releaseLoginPage()
        OneKeyLoginManager.setUseListener(false)
        val intent = Intent(activity, MainActivity::class.java)
        val sharedIntent = AppConstants.getSharedIntent()
        sharedIntent?.let {
            intent.setData(it.data)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.activity_open_enter_anim, R.anim.activity_open_exit_anim)
        // Runs after startActivity and the transition are issued.
        ActivityStack.finishAll()
    }

    private fun loginImFailed(activity: BaseActivity) {
        // Confirming the dialog logs out through logout2 with false.
        activity.showCustomServiceFragment("账号登录异常，请重试", "确定", null, { UserHelper.getInstance().logout2(activity, false) })
    }

    /**
     * Adapts ResultCallback2 to the lambdas used here. The string error code is converted with
     * toInt before being passed on.
     */
    class TencentLoginCallback(val failCallback: (code: Int, msg: String) -> Unit,
                               val successCallback: () -> Unit) : ResultCallback2 {
        override fun onSuccess() {
            AliyunLogReporter.getInstance().addConsultantLog("tencent", "im login success!")
            successCallback.invoke()
        }

        override fun onError(errorCode: String, errorMessage: String) {
            AliyunLogReporter.getInstance().addConsultantLog("tencent", "im login fail!")
            failCallback.invoke(errorCode.toInt(), errorMessage)
        }

    }

    /**
     * Reads appId, userId and userSig from the model, so these must already be filled, as
     * getSecret does before calling.
     */
    fun loginTencentIm(
            context: Context,
            userModel: UserModel,
            success: () -> Unit = {},
            fail: (code: Int, msg: String) -> Unit = { _, _ -> }
    ) {
        val sdkAppId: Int = userModel.appId
        val userId: String = userModel.userId
        val userSig: String = userModel.userSig
        LoginManager
                .login(context, sdkAppId, userId, userSig, TencentLoginCallback(fail, success))
    }
}
