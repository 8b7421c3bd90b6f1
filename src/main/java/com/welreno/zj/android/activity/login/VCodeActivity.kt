/*
 * Runs phone-number sign-in with an SMS code. On creation it reads the area code and number from
 * the launching intent, hides the password section, requests a code and starts a 60-second resend
 * countdown. Submitting sends the typed code in a login request. When the response's user_type is
 * 2, the login call is saved in app settings and the IM SDK login runs; on success that login
 * opens MainActivity and finishes all activities through BaseActivity. Each network or timer chain
 * is kept as a Subscription field so onDestroy can unsubscribe any that are still running.
 */
package com.welreno.zj.android.activity.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.welreno.uikit.api.NimUIKit
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.MainActivity
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.bean.LoginResponse
import com.welreno.zj.android.dialogfragment.NoExpertDiaologFragment
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.im_ydl.YDLIMCache
import com.welreno.zj.android.manager.AppSettingSP
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.LoginHelper
import com.welreno.zj.android.utils.RxUtils
import com.welreno.zj.android.utils.ToastUtils
import com.welreno.zj.android.view.RoundCornerButton
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class VCodeActivity : BaseActivity() {

    /**
     * Countdown subscription, replaced each time a code is requested; all three subscriptions are
     * released in onDestroy.
     */
    private var timerSub: Subscription? = null
    private var codeSub: Subscription? = null
    private var loginSub: Subscription? = null
    private lateinit var code: String
    private lateinit var num: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chage_pwd)
        // Both extras are read into lateinit fields before initView and requestVCode run, since
        // both use them; newIntent is what puts them in the intent.
        this.code = intent.getStringExtra(KEY_CODE)
        this.num = intent.getStringExtra(KEY_NUM)
        initView()
        requestVCode()
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(timerSub)
        unsubscribe(codeSub)
        unsubscribe(loginSub)
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        val password_whole: LinearLayout = findViewById<LinearLayout>(R.id.password_whole)
        password_whole.visibility = View.GONE
        val change_phone: TextView = findViewById<TextView>(R.id.change_phone)
        change_phone.text = num
        findViewById<TextView>(R.id.change_get_code).setOnClickListener {
            //点击重新发送
            requestVCode()
        }
        //登录按钮
        findViewById<RoundCornerButton>(R.id.change_submit).setOnClickListener {
            login()
        }
    }

    /**
     * 请求验证码
     */
    private fun requestVCode() {
        // A successful result is ignored and only errors are reported. The countdown starts right
        // after this call, without waiting for the request to finish.
        codeSub = RetrofitUtils.getChkCode(CallRequest.ChkCodeCall(code, num, ACTION_SIGNIN))
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.handleError())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { RetrofitUtils.handleError(it) })
        initTimer()
    }

    /**
     * 初始化倒计时
     */
    private fun initTimer() {
        // Emits 0 through 59 once per second, the first one at once, and take(60) ends it. The
        // labels therefore run from 59 down to 0 over about a minute before the completion handler
        // restores the resend text. The button is disabled on subscribe, so a new request can only
        // start once a countdown completes.
        timerSub = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .take(60)
                .map { String.format("重发(%d)", 59 - it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    findViewById<TextView>(R.id.change_get_code).isEnabled = false
                    findViewById<TextView>(R.id.change_get_code).setTextColor(Color.parseColor("#ADADAD"))
                }
                .subscribe({ findViewById<TextView>(R.id.change_get_code).text = it }
                , { }
                , {
            // Completion re-enables the resend button, while errors go to the empty handler above.
            findViewById<TextView>(R.id.change_get_code).text = "重新发送"
            findViewById<TextView>(R.id.change_get_code).isEnabled = true
            findViewById<TextView>(R.id.change_get_code).setTextColor(Color.parseColor("#49D281"))
        })

    }

    private fun login() {
        // The entered code is sent exactly as typed, including when empty, with no check here.
        val vcode = findViewById<EditText>(R.id.change_code).text.toString()
        val call = CallRequest.LoginCall(code, num, null, 2, vcode)
        loginSub = RetrofitUtils.getLogin(call)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.handleError())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog("") }
                .subscribe({ loginResponse ->
                    dismissProgressDialog()
                    setUserInfo(loginResponse)
                    // The same call object is saved only when user_type is 2, the same condition
                    // under which setUserInfo goes on to the IM login.
                    if (loginResponse?.userInfo?.user_type == 2) chaceLogin(call)
                }, {error ->
                    RetrofitUtils.handleError(error)
                    dismissProgressDialog()
                })
    }

    /**
     * 成功获取到用户信息
     */
    private fun setUserInfo(loginResponse: LoginResponse?) {
        // A null response or a null userInfo falls through to the toast. Otherwise a user_type
        // other than 2 shows the NoExpertDiaologFragment dialog, and a user_type of 2 saves the
        // user info and starts the IM login with uid and hxpwd.
        loginResponse?.userInfo?.also {
            if (it.user_type != 2) {//不是专家,弹框提示
                NoExpertDiaologFragment().show(fragmentManager, NoExpertDiaologFragment::class.java.simpleName)
                dismissProgressDialog()
            } else {
                LoginHelper.getInstance().setLocalUserInfo(loginResponse)
                loginIM(loginResponse.uid, loginResponse.hxpwd)
            }
        } ?: ToastUtils.toastShort(this, "信息错误")
    }

    /**
     * 登录IM
     */
    private fun loginIM(accid: String, pwd: String) {
        LogUtil.I("登录IM：accid:$accid")
        val info = LoginInfo(accid, pwd)
        // The account is set before the login starts, while YDLIMCache receives it only after
        // success.
        NimUIKit.setAccount(accid)
        showProgressDialog("")
        NimUIKit.login(info, object : RequestCallback<LoginInfo> {
            override fun onSuccess(loginInfo: LoginInfo) {
                LogUtil.I("IM", "login_successful")
                YDLIMCache.setAccount(accid)
                dismissProgressDialog()
                // Opening MainActivity and then calling finishAll leaves the new screen in place
                // of the login flow; the transition override has to follow startActivity.
                startActivity(Intent(this@VCodeActivity, MainActivity::class.java))
                overridePendingTransition(R.anim.activity_open_enter_anim, R.anim.activity_open_exit_anim)
                BaseActivity.finishAll()
            }

            // Both failure and exception keep the user on this screen with a toast, so the code
            // can be submitted again.
            override fun onFailed(i: Int) {
                LogUtil.I("IM", "login_failed,code=$i")
                ToastUtils.toastShort(this@VCodeActivity, "此账号异常")
                dismissProgressDialog()
            }

            override fun onException(throwable: Throwable) {
                LogUtil.I("IM", "login_exception,trowable=$throwable")
                ToastUtils.toastShort(this@VCodeActivity, "未知错误02")

                dismissProgressDialog()
            }
        })
    }


    /**
     * Clears any other stored login, keeps this phone login call, then writes the settings back;
     * the write must come after both setters.
     */
    private fun chaceLogin(other: CallRequest.LoginCall) {
        val appSettings = AppSettingSP.getAppSettings()
        appSettings.setOtherLogin(null)
        appSettings.setPhoneLogin(other)
        AppSettingSP.setAppSettings(appSettings)
    }


    companion object {

        private var ACTION_SIGNIN = "signin"
        private var KEY_CODE = "code"
        private var KEY_NUM = "num"

        /**
         * @param context 上下文
         * @param code  区号码
         * @param num 手机号
         *
         * @return 跳转到此页面需要的意图
         */
        @JvmStatic
        fun newIntent(context: Context, code: String, num: String): Intent {
            // KEY_CODE and KEY_NUM are the same keys that onCreate reads, so the two places must
            // stay in step.
            val intent = Intent(context, VCodeActivity::class.java)
            intent.putExtra(KEY_CODE, code)
            intent.putExtra(KEY_NUM, num)
            return intent
        }
    }

    /**
     * The null and state check lets onDestroy pass subscriptions that were never assigned or have
     * already finished.
     */
    private fun unsubscribe(s: Subscription?){
        if (s != null && !s.isUnsubscribed)
            s.unsubscribe()
    }
}
