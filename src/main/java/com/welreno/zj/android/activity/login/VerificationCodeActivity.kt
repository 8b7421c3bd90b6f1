/*
 * Drives the SMS verification-code screen for two flows: logging in by code (or binding a phone to
 * the signed-in user) and checking a code before a password reset. Callers launch it through the
 * companion's start helpers, which put the phone, country code, flow type and flags in the intent.
 * initView reads them, formats the phone for display and calls sendMsgCode at once. sendMsgCode
 * either requests a code or resumes a countdown, using a per-phone send time kept in CacheKeys.
 * When the pin field is full, login routes the code to bindPhone, loginByMsgCode or
 * checkResetCode, and rejections go through verificationErrorCode.
 */
package com.welreno.zj.android.activity.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.ui.BaseTopBarActivity
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.utils.CacheKeys
import com.welreno.zj.android.utils.UserHelper
import com.welreno.zj.android.view.PinField.HighlightType
import app.common2.WebConfig
import app.model.UserSession
import api.ApiClient
import api.ApiRequestObserver
import app.dialog2.CustomDialog
import app.util3.AppUtils
import app.util3.ToastUtils2
import kotlinx.android.synthetic.main.user_activity_verification_code_new.*
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 验证码界面
 */
class VerificationCodeActivity : BaseTopBarActivity(), View.OnClickListener {
    /**
     * Compared against the companion status values in initView, login and sendMsgCode; any other
     * value, including the 0 default read from a missing extra, follows the password-reset path.
     */
    private var codeType: Int = STATUS_LOGIN_BY_CODE //验证码登陆或者忘记密码的标记
    /**
     * The phone as passed in, also used as the key for the cached send times, so the !! calls on
     * it need the extra to be present.
     */
    private var userPhoneNumber: String? = null   //用户的手机号 用于显示
    /**
     * Same number with spaces removed, as sent in requests.
     */
    private var phone: String? = null   //用户的手机号 用于请求登录或其他
    private var countryCode: String? = null
    /**
     * Support number for the dial dialog, taken from the global web config or else from the
     * default MMKV store, resolved once when the activity is built.
     */
    private var mKefuTel = WebConfig.globalInfo?.info?.tel ?: MMKV.defaultMMKV().decodeString("mine_kefu_tel")
    /**
     * Set while the support dialog is open; both dialog buttons reset it, so the next tap builds a
     * new one.
     */
    private var mKeFuDialog: CustomDialog? = null
    /**
     * When true, a completed code in the login flow binds this phone to the current user instead
     * of logging in.
     */
    private var isBindPhone=false
    private var hasPassword=false

    /**
     * The status values are vars with setters, so callers should pass getStatusForgetPwd or
     * getStatusLoginByCode as the type rather than a literal.
     */
    companion object {
        private var STATUS_FORGET_PWD = 1
        private var STATUS_LOGIN_BY_CODE = 2
        private var INTENT_PHONE = "intent_phone"
        private var INTENT_COUNTRY_CODE = "intent_country_code"
        private var INTENT_TYPE = "intent_type"
        private var INTENT_IS_BIND_PHONE = "intent_is_bind_phone"
        private var INTENT_IS_HAS_PWD = "intent_is_has_pwd"

        fun getStatusForgetPwd(): Int {
            return STATUS_FORGET_PWD
        }

        fun getStatusLoginByCode(): Int {
            return STATUS_LOGIN_BY_CODE
        }

        /**
         * An empty phone shows a toast and starts nothing; the has-password extra is left unset,
         * so initView hides the password-login link.
         */
        fun start(activity: Activity, phone: String, countryCode: String, type: Int, isBindPhone: Boolean) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.showToastGlobal("手机号不能为空")
                return
            }
            val intent = Intent(activity, VerificationCodeActivity::class.java)
            intent.putExtra(INTENT_PHONE, phone)
            intent.putExtra(INTENT_COUNTRY_CODE, countryCode)
            intent.putExtra(INTENT_TYPE, type)
            intent.putExtra(INTENT_IS_BIND_PHONE, isBindPhone)
            activity.startActivity(intent)
        }

        /**
         * Same as start but also passes hasPassword, which shows or hides the password-login link
         * in the login-by-code flow.
         */
        fun startWithPassword(activity: Activity, phone: String, countryCode: String, type: Int, isBindPhone: Boolean, hasPassword: Boolean) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.showToastGlobal("手机号不能为空")
                return
            }
            val intent = Intent(activity, VerificationCodeActivity::class.java)
            intent.putExtra(INTENT_PHONE, phone)
            intent.putExtra(INTENT_COUNTRY_CODE, countryCode)
            intent.putExtra(INTENT_TYPE, type)
            intent.putExtra(INTENT_IS_BIND_PHONE, isBindPhone)
            intent.putExtra(INTENT_IS_HAS_PWD, hasPassword)
            activity.startActivity(intent)
        }

        fun setStatusForgetPwd(statusForgetPwd: Int) {
            STATUS_FORGET_PWD = statusForgetPwd
        }

        fun setStatusLoginByCode(statusLoginByCode: Int) {
            STATUS_LOGIN_BY_CODE = statusLoginByCode
        }

        /**
         * Delegates to start with isBindPhone false.
         */
        fun startWithoutBind(activity: Activity, phone: String, countryCode: String, type: Int) {
            start(activity, phone, countryCode, type, false)
        }
    }

    /**
     * Holds the running countdown so onDestroy can stop it; reassigned on each startCountdown.
     */
    private var msgCodeDispoable: Subscription? = null

    override fun setupLayoutRes(): Int {
        return R.layout.user_activity_verification_code_new
    }

    override fun needTitleBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        codeType = intent.getIntExtra(INTENT_TYPE, 0)
        userPhoneNumber = intent.getStringExtra(INTENT_PHONE)
        phone = userPhoneNumber!!.replace(" ", "")
        countryCode = intent.getStringExtra(INTENT_COUNTRY_CODE)
        isBindPhone = intent.getBooleanExtra(INTENT_IS_BIND_PHONE, false)
        hasPassword = intent.getBooleanExtra(INTENT_IS_HAS_PWD, false)
        // Only the login flow changes the password link; in the reset flow it keeps its layout
        // visibility.
        if (codeType == STATUS_LOGIN_BY_CODE) {
            // 验证码登录才需要显示密码登录
            if (hasPassword) {
                login_password.visibility = View.VISIBLE
            } else {
                login_password.visibility = View.GONE
            }
        }
        // Drops the first two characters for display, e.g. "0086" shows as "+86"; a code shorter
        // than two characters would throw here.
        val code = countryCode?.substring(2)
        // Only an 11-character phone is grouped: inserting at 3 and then at 8 (shifted by the
        // first space) turns "12345678901" into "123 4567 8901".
        if (!TextUtils.isEmpty(userPhoneNumber) && userPhoneNumber!!.length == 11) {
            val stringBuffer = StringBuffer(userPhoneNumber!!)
            stringBuffer.insert(3, " ")
            stringBuffer.insert(8, " ")
            tv_phone.text = "已发送至 +$code  $stringBuffer"
        } else {
            tv_phone.text = "已发送至 +$code  $userPhoneNumber"
        }
        // Runs on entry, so a code is requested, or the earlier countdown resumed, without user
        // action.
        sendMsgCode()
    }

    override fun initData() {
        // Fires when the pin field is full; returning true marks the event handled.
        verify_code.setOnTextCompleteListener {
            login()
            return@setOnTextCompleteListener true
        }
        not_get_code.setOnClickListener(this)
        //关闭按钮
        img_reg_back.setOnClickListener { finish() }
        //获取验证码
        tv_countdown_time.setOnClickListener { sendMsgCode() }
        // Closes this screen, going back to the previous one.
        login_password.setOnClickListener { finish() }

    }

    override fun onDestroy() {
        // Stops the countdown so its callbacks no longer touch views after destruction.
        msgCodeDispoable?.unsubscribe()
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown(time: Int) {
        // The 300 ms delay lets the field be laid out before focus and the keyboard are requested.
        verify_code.postDelayed({ showSoftKeyboardNew(verify_code) }, 300)
        tv_countdown_time.isEnabled = false
        tv_countdown_time.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
        // interval emits 0,1,2… each second and take(time) keeps the first time ticks, mapped to
        // time-new: for 60 the label runs 60s down to 1s, then onComplete re-enables the button as
        // "重新发送". With 0 it completes at once.
        msgCodeDispoable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .take(time)
                .map { new -> "${time - new}" }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    tv_countdown_time.text = t.toString()+"s"
                }, { e -> }, {
                    // Runs only on completion; the empty error handler leaves the button disabled
                    // if the stream fails.
                    tv_countdown_time.isEnabled = true
                    tv_countdown_time.text = "重新发送"
                    tv_countdown_time.setTextColor(ContextCompat.getColor(this, R.color.platform_color_2EB0FF))
                })
    }

    /**
     * 再次检查验证码
     */
    private fun checkResetCode(code: String) {
        // Server check of the reset code; on success the same code is passed on to the
        // password-entry screen.
        ApiClient.checkResetCode2(phone, countryCode!!, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog("") }
                .doAfterTerminate { dismissProgressDialog() }
                .subscribe({ callBackNoDialogWithCodeCheck ->
                    if (callBackNoDialogWithCodeCheck.code == "200" && callBackNoDialogWithCodeCheck.data != null) {
                        //清除验证码发送时间
                        CacheKeys.setResetCodeTime(userPhoneNumber!!, "")
                        //验证码成功，走重置获取密码流程
                        InputPasswordActivity.launch(this, userPhoneNumber!!, countryCode!!, InputPasswordActivity.getStatusSetPwd(), code)
                        // Turns off the transition animation for the screen just launched.
                        overridePendingTransition(0, 0)
                    } else {
                        ToastUtils2.showToastGlobal(callBackNoDialogWithCodeCheck.msg)
                        // Same error feedback whether the server rejects the code or the request
                        // fails.
                        verificationErrorCode()
                    }
                }
                ) { e ->
                    ToastUtils2.showToastGlobal(e.message)
                    verificationErrorCode()
                }
    }

    /**
     * 登录
     */
    private fun login() {
        val toString = verify_code.text.toString()
        val params = HashMap<String, Any>()
        // Three routes: bind phone (login flow with isBindPhone), code login (login flow
        // otherwise) and the reset code check (any other type).
        if (codeType == STATUS_LOGIN_BY_CODE) {
            if(isBindPhone){
                params["countryCode"] = countryCode!!
                params["phoneNumber"] = phone!!
                params["verifyCode"] = toString
                // Uses the uid of the user already held by UserHelper, so this path needs a
                // signed-in user.
                params["uid"] = UserHelper.getInstance().user.uid
                params["deviceType"] = 2
                bindPhone(params)
            }else{
                params["phoneNumber"] = phone!!
                params["countryCode"] = countryCode!!
                params["code"] = toString
                params["version"] = AppUtils.getAppVersionName(MyApplication.getMyApplication())
                params["type"] = 2
                // The push registration id is sent as channelId, alongside the app version.
                params["channelId"] = JPushInterface.getRegistrationID(MyApplication.getMyApplication())
                loginByMsgCode(params)
            }
        } else {
            checkResetCode(toString)
        }
    }

    /**
     * 绑定第三方登录到手机
     */
    private fun bindPhone(params: Map<String,Any?>) {
        ApiClient.bindPhone2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog("") }
                .doAfterTerminate { dismissProgressDialog() }
                .subscribe({ callBackNoDialog ->
                    if (callBackNoDialog.data != null) {
                        // Success needs both non-null data and code "200"; either failure shows
                        // the server message and resets the input.
                        if (callBackNoDialog.code == "200") {
                            //清除验证码发送时间
                            CacheKeys.setLoginCodeTime(userPhoneNumber!!, "")
                            // Finishes login with the user already in UserHelper, not with the
                            // response data.
                            LoginSuccessUtils.setUserInfo(UserHelper.getInstance().user,this,true)
                        }else{
                            ToastUtils2.showToastGlobal(callBackNoDialog.msg)
                            verificationErrorCode()
                        }
                    }else{
                        ToastUtils2.showToastGlobal(callBackNoDialog.msg)
                        verificationErrorCode()
                    }
                }
                ) { e ->
                    ToastUtils2.showToastGlobal(e.message)
                    verificationErrorCode()
                }
    }

    /**
     * 验证码登录
     */
    private fun loginByMsgCode(params: Map<String,Any?>) {
        ApiClient.loginByMsgCode2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog("") }
                .doAfterTerminate { dismissProgressDialog() }
                .subscribe({ callBackNoDialog ->
                    if (callBackNoDialog.code == "200" && callBackNoDialog.data != null) {
                        //清除验证码发送时间
                        CacheKeys.setLoginCodeTime(userPhoneNumber!!, "")
                        // The response data is cast to UserSession; any other type throws
                        // ClassCastException here.
                        LoginSuccessUtils.setUserInfo(callBackNoDialog.data as UserSession, this, true)
                    } else {
                        ToastUtils2.showToastGlobal(callBackNoDialog.msg)
                        verificationErrorCode()
                    }
                }
                ) { e -> ToastUtils2.showToastGlobal(e.message) }
    }


    /**
     * 发送登陆验证码
     */
    private fun sendLoginCode() {
        // Composed with ApiRequestObserver(true) instead of the explicit schedulers used by the
        // verify calls.
        ApiClient.sendLoginMsgCode2(phone, countryCode!!)
                .compose(ApiRequestObserver(true))
                .doOnSubscribe { showProgressDialog("") }
                .doAfterTerminate { dismissProgressDialog() }
                .subscribe({
                    // The send time is stored only after the request succeeds, so a failed send
                    // lets the next tap try again at once.
                    CacheKeys.setLoginCodeTime(
                            userPhoneNumber!!,
                            System.currentTimeMillis().toString()
                    )
                    startCountdown(60)
                }
                ) { e -> ToastUtils2.showToastGlobal(e.message) }

    }


    /**
     * 发送验证码
     * 1.时间超过限制，则重新发送
     * 2.没有超过限制，显示倒计时
     */
    private fun sendMsgCode() {
        // Keeps a 60 s gap per phone across screen visits: a code sent 45 s ago gives elapsed 45
        // and a countdown from 15, while 61 s or more sends a new code. Exactly 60 s gives a
        // zero-length countdown that enables the button at once.
        if (codeType == STATUS_LOGIN_BY_CODE) {//验证码登录
            val oldTime = CacheKeys.getLoginCodeTime(
                userPhoneNumber!!
            )
            // Integer division drops the milliseconds, leaving whole seconds.
            val elapsed = (System.currentTimeMillis() - oldTime.toLong()) / 1000
            if (elapsed > 60L) {
                sendLoginCode()
            } else {
                startCountdown(60 - elapsed.toInt())
            }
        } else {//重置
            // The reset flow reads its own stored time, so login and reset cooldowns are tracked
            // separately.
            val oldTime = CacheKeys.getResetCodeTime(
                userPhoneNumber!!
            )
            val elapsed = (System.currentTimeMillis() - oldTime.toLong()) / 1000
            if (elapsed > 60L) {
                sendResetCode()
            } else {
                startCountdown(60 - elapsed.toInt())
            }
        }
    }

    private fun sendResetCode() {
        ApiClient.sendResetCode2(phone, countryCode!!)
                .compose(ApiRequestObserver(true))
                .doOnSubscribe { showProgressDialog("") }
                .doAfterTerminate { dismissProgressDialog() }
                .subscribe({
                    // Stored on success so coming back within 60 s resumes the countdown instead
                    // of sending again.
                    CacheKeys.setResetCodeTime(
                            userPhoneNumber!!,
                            (System.currentTimeMillis()).toString()
                    )
                    startCountdown(60)
                }
                ) { e -> ToastUtils2.showToastGlobal(e.message) }
    }

    override fun onClick(v: View?) {
        // The id check opens the support dialog only for that view; other ids do nothing.
        when (v?.id) {
            R.id.notGetCode -> {
                showKeFuDialog()
            }
            else -> {
            }
        }
    }

    /**
     * 联系客服的提示框
     */
    private fun showKeFuDialog() {
        // While the field is non-null a second tap builds nothing, so one dialog shows at a time.
        if (mKeFuDialog == null) {
            mKeFuDialog = CustomDialog.DialogBuilder(this)
                    .setContentView(R.layout.user_kefu_tipdialog)
                    .setOnClickListener(R.id.cancel_dialog) {
                        mKeFuDialog?.dismiss()
                        mKeFuDialog = null
                    }
                    .setAnimation(0)
                    .setOnClickListener(R.id.dial_right_now) {
                        mKeFuDialog?.dismiss()
                        mKeFuDialog = null
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call.
                        val uri = Uri.parse(String.format("tel:$mKefuTel"))
                        val intent = Intent(Intent.ACTION_DIAL, uri)
                        startActivity(intent)
                    }
                    .show()
        }
    }

    private fun verificationErrorCode() {
        // Marks every pin field with the error colour; invalidate forces the redraw at once.
        verify_code.setHighlightSingleFieldType(HighlightType.ALL_FIELDS)
        verify_code.highlightPaintColor=getColor(R.color.user_bgcolorred)
        verify_code.invalidate()
        // Called inside the subscriber, before doAfterTerminate runs, so the progress dialog
        // closes before the shake.
        dismissProgressDialog()
        val animation = AnimationUtils.loadAnimation(this, R.anim.user_shake_input)
        verify_code.startAnimation(animation) //播放自定义动画
        // Clearing lets the user type a new code, which fires the completion listener and login
        // again.
        verify_code.setText("")
    }

    /**
     * Focuses the field, then asks the input method to show the keyboard; a null field does
     * nothing.
     */
    private fun showSoftKeyboardNew(editText: EditText?) {
        if (editText != null) {
            //设置可获得焦点
            editText.requestFocus()
            //请求获得焦点
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //调用系统输入法
            inputMethodManager.showSoftInput(editText, 0)
        }
    }
}
