/*
 * Drives a phone-number screen that either logs a user in or binds a phone to an account,
 * depending on launch extras. initView configures the mode, the protocol links and any cached
 * phone and country code, and onClick routes the "next" tap through checkPhone and then
 * checkPhoneStatus. The server's answer to checkPhoneStatus decides the next step: one-key
 * verification through OneKeyLoginManager when isCanAuth is set, otherwise aliAuthFailed, which
 * opens the password or verification-code screen. The one-key token comes back through the
 * listener registered in initAuthHelper, which posts it to the server and falls back to
 * aliAuthFailed on any failure.
 */
package com.welreno.zj.android.activity.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import dialog.ErrorTipDialog

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ToastUtils
import com.mobile.auth.gatewayauth.model.TokenRet
import com.umeng.socialize.UMShareAPI
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.ui.BaseTopBarActivity
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.utils.ClickUtils
import com.welreno.zj.android.utils.SpUtils
import com.welreno.zj.android.view.PhoneEditText

import kotlinx.android.synthetic.main.activity_register_and_login.*

import app.model.CheckPhoneResponseBean
import app.model.UserSession

import app.util3.AppUtils
import app.util3.KeyboardUtils2
import app.util3.Logger

import api.ApiClient
import api.ApiRequestObserver

class RegisterAndLoginActivity:BaseTopBarActivity(),LoginView,View.OnClickListener{
    /**
     * LoginView callbacks that this screen has no use for are left empty, and getUserName and
     * getPassword return empty strings.
     */
    override fun toggleSoft() {

    }

    override fun getUserName(): String = ""

    override fun getPassword(): String = ""

    override fun setPasswodrFocus(){

    }

    override fun setUserNameFocus() {

    }

    override fun jumpToMain() {

    }

    /**
     * Switches the visible screen into bind mode and forces the country label to +86, without
     * changing countryCode itself, which keeps its current value for the next request.
     */
    override fun bindPhone() {
        isBindPhone = true
        skip_bind.visibility = View.GONE
        iv_select_protocol.visibility = View.GONE
        bind_phone_hint.visibility = View.VISIBLE
        login_wechat.visibility = View.GONE
        login_qq.visibility = View.GONE
        tv_login_title.text = "绑定手机号"
        tv_protocol.visibility = View.GONE
        other_login_style.visibility = View.GONE
        country_code.text = "+86"
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Presenter is created first so click handlers and onDestroy always find it set.
        mPresenter = LoginPresenter(this, this)
        isBindPhone = intent.getBooleanExtra(BIND_PHONE, false)
        isFromGuide = intent.getBooleanExtra(IS_FROM_GUIDE, false)
        // The two spans below are placed by fixed offsets: the text is 16 characters long, the
        // first link covers 3 to 9 (six characters) and the second covers 10 to 16. Editing this
        // text means recomputing protocolStart and protocolStart1.
        val htmlText = "安心岛专家使用协议、隐私保护政策"
        val clickableSpan = "隐私保护政策"
        val protocolStart = 3
        val stringText = SpannableString(htmlText)
        stringText.setSpan(object : ClickableSpan() {    //专家使用协议
            override fun onClick(widget: View) {
                // In bind mode the protocol text is hidden anyway; this check also ignores any
                // click that still reaches the span.
                if (!isBindPhone) {
                    PrivacyActivity.start(this@RegisterAndLoginActivity,false)
                    overridePendingTransition(R.anim.platform_slide_in_from_bottom, R.anim.user_slide_null);
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@RegisterAndLoginActivity, R.color.user_1da1f2trans)
                ds.isUnderlineText = true
            }
        }, protocolStart,protocolStart+clickableSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clickableSpan1 = "隐私保护政策"
        val protocolStart1 = 10
        stringText.setSpan(object : ClickableSpan() {    //隐私政策
            override fun onClick(widget: View) {
                if (!isBindPhone) {
                    PrivacyActivity.start(this@RegisterAndLoginActivity,true)
                    overridePendingTransition(R.anim.platform_slide_in_from_bottom, R.anim.user_slide_null);
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@RegisterAndLoginActivity, R.color.user_1da1f2trans)
                ds.isUnderlineText = true
            }
        }, protocolStart1,protocolStart1+clickableSpan1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv_protocol.text = stringText
        // Without LinkMovementMethod the ClickableSpans render but never receive taps.
        tv_protocol.movementMethod = LinkMovementMethod.getInstance()
        handler = Handler()
        setHint()
        requestFocus()
        // Bind mode hides the protocol checkbox, which also disables the agreement gate in
        // onClick, since that gate only applies while iv_select_protocol is visible.
        if (isBindPhone) {
            skip_bind.visibility = View.VISIBLE
            iv_select_protocol.visibility = View.GONE
            login_wechat.visibility = View.GONE;
            tv_login_title.text = "手机号绑定"
            ll_next.text = "发送验证码"
            tv_protocol.visibility = View.GONE
            other_login_style.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(SpUtils.getTempString("cachePhone"))) {
            et_phone_number.setText(SpUtils.getTempString("cachePhone"))
            et_phone_number.setSelection(et_phone_number.text.toString().length)
            iv_del.visibility = View.VISIBLE
        } else {
            iv_del.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(SpUtils.getTempString("countryPhoneCode"))) {
            countryCode = SpUtils.getTempString("countryPhoneCode")
            // Country codes are stored with a "00" prefix, so "0086" displays as "+86" and "00852"
            // as "+852".
            country_code.text = "+${countryCode?.removePrefix("00")}"
        }
        setCountryIcon(countryCode)
        if(et_phone_number.text.toString().isNotEmpty()){
            ll_next.isEnabled = true
            ll_next.background = ContextCompat.getDrawable(this, R.drawable.bg_one_click_login)
        }
        onClickEvent()
        if (isFromGuide) {
            img_reg_back.visibility = View.INVISIBLE
            // When opened from the guide there is no back arrow, and onBackPressed just finishes.
            img_reg_back.isEnabled = false

        }
    }

    private fun onClickEvent() {
        // Runs on each edit of the phone field: it restores the sized hint and hides the clear
        // icon when empty, then re-evaluates the next button.
        et_phone_number.setListener {
            if(TextUtils.isEmpty(it)){
                setHint()
                iv_del.visibility = View.INVISIBLE
                iv_del.isEnabled = false
            }else{
                iv_del.visibility = View.VISIBLE
                iv_del.isEnabled = true
            }
            updateLoginButtonStatus()
        }
        country_code.setOnClickListener(this)
        login_wechat.setOnClickListener(this)
        ll_next.setOnClickListener(this)
        iv_select_protocol.setOnClickListener(this)
        iv_del.setOnClickListener(this)
        img_reg_back.setOnClickListener(this)
        tv_setting.setOnClickListener(this)
    }

    private fun setHint() {
        val hint = "输入手机号"
        val ss = SpannableString(hint)
        // The hint is shown at 20dp, since the second argument of AbsoluteSizeSpan makes the size
        // device-independent.
        ss.setSpan(AbsoluteSizeSpan(20, true), 0, hint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_phone_number.hint = SpannedString(ss)
    }

    private fun updateLoginButtonStatus() {
        if(country_code.text == "+86"){
            if(et_phone_number.text.toString().length==13){
                ll_next.isEnabled = true
                ll_next.background = ContextCompat.getDrawable(this, R.drawable.bg_one_click_login)
            }else{
                ll_next.isEnabled = false
                ll_next.background = ContextCompat.getDrawable(this, R.drawable.login_password_unable_bg_24dp)
            }
        }else{
            if(et_phone_number.text.toString().isNotEmpty()){
                ll_next.isEnabled = true
                ll_next.background = ContextCompat.getDrawable(this, R.drawable.bg_one_click_login)
            }else{
                ll_next.isEnabled = false
                ll_next.background = ContextCompat.getDrawable(this, R.drawable.login_password_unable_bg_24dp)
            }
        }
    }

    /**
     * Returns true when the number may be sent. For "0086" it must be 11 characters starting with
     * 1 and pass checkRegex; other countries are accepted when non-empty. Failures colour the
     * underline red, show a toast and shake the field.
     */
    private fun checkPhone(): Boolean {
        val content = et_phone_number.textContent
        if(TextUtils.isEmpty(content)){
            ToastUtils.showShort("请输入手机号")
            return false
        }
        Logger.debug("本地userPhoneNumber赋值操作2：$content")
        return if(TextUtils.equals("0086", countryCode)){
            when {
                content.length==11 && content.startsWith("1") -> {
                    val trim1 = content.trim()
                    if(checkRegex(trim1)){
                        // A valid number resets the underline to its neutral colour after an
                        // earlier red error state.
                        view_lin.setBackgroundColor(Color.parseColor("#E8E8E8"))
                        true
                    }else{
                        view_lin.setBackgroundColor(Color.parseColor("#FB6761"))
                        ToastUtils.showShort("不是正确的手机号")
                        startAnim()
                        false
                    }
                }
                else -> {
                    view_lin.setBackgroundColor(Color.parseColor("#FB6761"))
                    ToastUtils.showShort("不是正确的手机号")
                    startAnim()
                    false
                }
            }
        } else !TextUtils.isEmpty(content)
    }

    private fun startAnim() {
        val loadAnimation = AnimationUtils.loadAnimation(this, R.anim.user_shake_input)
        et_phone_number.startAnimation(loadAnimation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The share SDK is fed every result first so its own login callbacks are handled before
        // this screen's country check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // Only the country picker's reply, matched by resultCode 45 and the current
        // REQUEST_CODE_COUNTRY, updates countryCode, the label and the button state.
        if (resultCode == 45 && requestCode == REQUEST_CODE_COUNTRY) {
            countryCode = data!!.getStringExtra("code")
            setCountryIcon(countryCode)
            country_code.text = "+${countryCode?.removePrefix("00")}"
            updateLoginButtonStatus()
        }
    }

    override fun initData() {
        initAuthHelper()
    }

    /**
     * checkEnvironment(1) is called here and checkEnvironment(2) in onBackPressed, so this
     * listener is only set up once the screen loads data.
     */
    private fun initAuthHelper(){
        OneKeyLoginManager.checkEnvironment(1)
        OneKeyLoginManager.setVerifyListener(object :OneKeyLoginManager.VerifyListener{
            // Token results are handled by TokenRet code: "600000" carries a token that is posted
            // to the server with the stripped phone number, and "600024" only sets isCanAuth so
            // that later checkPhoneStatus calls use one-key verification.
            override fun onTokenSuccess(_tokenRet: String) {
                val ret = TokenRet.fromJson(_tokenRet)
                when (ret.code) {
                    //获取token成功
                    "600000" -> {
                        //在此请求接口获取服务端验证结果
                        val hashMap = hashMapOf<String, Any>()
                        hashMap["accessCode"] = ret.token
                        hashMap["channelId"] = JPushInterface.getRegistrationID(MyApplication.getMyApplication())
                        hashMap["deviceType"] = 2
                        hashMap["directType"] = 1
                        hashMap["version"] = AppUtils.getAppVersionName(MyApplication.getMyApplication())
                        hashMap["phoneNumber"] = et_phone_number.text.toString().replace(" ","")
                        ApiClient.oneKeyLogin2(hashMap)
                                .compose(ApiRequestObserver(this@RegisterAndLoginActivity,true,true,""))
                                .subscribe({
                                    if (it.code == "200") {
                                        // A server code of "200" hands the returned session to
                                        // LoginSuccessUtils; anything else, or a network error,
                                        // falls back to the password or code screen.
                                        LoginSuccessUtils.setUserInfo(it.data as UserSession, this@RegisterAndLoginActivity, true)
                                    }else{
                                        aliAuthFailed()
                                    }
                                }, {
                                    //error
                                    aliAuthFailed()
                                })
                        // The auth listener is cleared and listener use disabled right after
                        // subscribing, not after the server replies, so a second token callback is
                        // not acted on.
                        val authHelper = OneKeyLoginManager.getAuthHelper()
                        authHelper?.setAuthListener(null)
                        OneKeyLoginManager.setUseListener(false)
                    }
                    "600024" -> {
                        isCanAuth = true
                    }
                }
            }

            override fun onTokenFailed(_tokenRet: TokenRet) {
                // A token failure only triggers the fallback once the "600024" result has set
                // isCanAuth; before that it is ignored.
                if(isCanAuth){
                    aliAuthFailed()
                }
            }

        })
    }

    /**
     * Chooses the fallback screen from the last checkPhoneStatus answer: hasPwd == 1 opens
     * password entry, otherwise the code screen opens if both phone and country code are
     * non-empty. If no status has been fetched yet, checkPhoneResponseBean is null and the code
     * path is taken.
     */
    private fun aliAuthFailed(){
        KeyboardUtils2.hideSoftInput(this@RegisterAndLoginActivity)
        val content = findViewById<PhoneEditText>(R.id.et_phone_number).text.toString()
        if(checkPhoneResponseBean!=null && checkPhoneResponseBean?.hasPwd==1){
            InputPasswordActivity.launchWithoutMsgCode(this@RegisterAndLoginActivity,content,countryCode!!,InputPasswordActivity.getStatusInputPwd())
        }else{
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(countryCode)) {
                VerificationCodeActivity.startWithPassword(this@RegisterAndLoginActivity,content,countryCode!!,VerificationCodeActivity.getStatusLoginByCode(),this@RegisterAndLoginActivity.isBindPhone,false)
            }
        }
    }

    private fun setCountryIcon(code: String?) {
        // The label is built from the countryCode field, with the same "00" stripping as initView.
        country_code.text = "+${this.countryCode?.removePrefix("00")}"
    }

    override fun onBackPressed() {
        if (isFromGuide) {
            finish();
        } else {
            // Outside the guide flow, one-key login is notified with checkEnvironment(2) before
            // the normal back handling.
            OneKeyLoginManager.checkEnvironment(2)
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.country_code -> {
                val intentCountry = Intent(this, CountryListActivity::class.java)
                intentCountry.putExtra("userCountryCode",countryCode)
                // Sends the current code so the picker can show it, and the reply is read in
                // onActivityResult with REQUEST_CODE_COUNTRY.
                startActivityForResult(intentCountry, REQUEST_CODE_COUNTRY)
                overridePendingTransition(R.anim.platform_slide_in_from_bottom, R.anim.user_slide_null);

            }
            R.id.loginWechat -> {
                // WeChat login, like the next button, is blocked with a shake and a toast while
                // the protocol checkbox is visible and not ticked.
                if(iv_select_protocol.visibility == View.VISIBLE&&!isAgreeProtocol){
                    val shake = AnimationUtils.loadAnimation(this, R.anim.user_shake_input)
                    check_protocol.startAnimation(shake)
                    ToastUtils.showShort(mTip)
                    return
                }
                mPresenter?.authWeixin()
            }
            R.id.ll_next -> {
                // Fast repeat taps are dropped before any network call is made.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if(iv_select_protocol.visibility == View.VISIBLE&&!isAgreeProtocol){
                    val shake = AnimationUtils.loadAnimation(this, R.anim.user_shake_input)
                    check_protocol.startAnimation(shake)
                    ToastUtils.showShort(mTip)
                    return
                }
                //验证手机号
                if (checkPhone()) {
                    val userPhoneNumber = et_phone_number.textContent.toString()
                    // textContent is what checkPhone validated; countryCode starts as "0086" and
                    // is only replaced from cache or picker results.
                    checkPhoneStatus(userPhoneNumber, countryCode!!)
                }
            }
            R.id.iv_select_protocol -> {
                // A hidden checkbox (bind mode) cannot toggle agreement.
                if(iv_select_protocol.visibility != View.VISIBLE){
                    return
                }
                isAgreeProtocol = !isAgreeProtocol
                if (isAgreeProtocol) {
                    iv_select_protocol.setImageResource(R.drawable.user_login_protocol_selected_new)
                } else {
                    iv_select_protocol.setImageResource(R.drawable.user_login_protocol_unselected_new)
                }
            }
            R.id.iv_del -> {
                // Clearing the text fires the phone listener, which hides this icon and disables
                // the next button.
                et_phone_number.setText("")
            }
            R.id.img_reg_back -> {
                onBackPressed()
            }
            com.obtenia.trtc.R.id.tv_setting -> {
                LoginSettingActivity.start(this)
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's subscriptions are released when the screen is destroyed.
        mPresenter?.unsubscribe()
    }

    /**
     * Last server answer about the phone, read by aliAuthFailed to pick password or code entry; it
     * is overwritten on each successful checkPhoneStatus.
     */
    private var checkPhoneResponseBean: CheckPhoneResponseBean? = null

    /**
     * Asks the server about the number and branches on the reply. In bind mode a registered number
     * (isRegistered == 1) shows an error dialog, and an unregistered one goes to the code screen.
     * In normal mode isCanAuth chooses between one-key verification and aliAuthFailed. A non-200
     * reply or an error only shows a toast.
     */
    private fun checkPhoneStatus(userPhone: String, userPhoneCountryCode: String) {
        ApiClient.checkPhoneStatus2(userPhone,userPhoneCountryCode)
                .compose(ApiRequestObserver(this@RegisterAndLoginActivity, true, true, ""))
                .subscribe({
                    if (it.code == "200") {
                        val data = it.data
                        checkPhoneResponseBean = CheckPhoneResponseBean(data.hasPwd, data.isDoctor, data.isRegistered)
                        if(isBindPhone){
                            if(data.isRegistered == 1){
                                ErrorTipDialog(this).apply {
                                    show()
                                    setContent("该手机号已被注册，无法绑定，您可以使用它直接登录")
                                }
                            }else{
                                aliAuthFailed()
                            }
                        }else{  //正常流程
                            if(isCanAuth){
                                //验证手机号，即可唤起一键登录界面
                                OneKeyLoginManager.startVerify()
                            }else{
                                aliAuthFailed()
                            }
                        }
                    }else{
                        ToastUtils.showShort(it.msg)
                    }
                }, {
                    ToastUtils.showShort(it.message)
                })
    }

    private fun checkRegex(account: String): Boolean {
        // Requires a leading 1, at least one digit from 2 to 9, then exactly nine digits. For
        // example, "13812345678" matches as 1, 3 and 812345678.
        val pattern = Regex("^1+[23456789]+\\d{9}")
        return account.matches(pattern)
    }

    //强制获取焦点弹出输入面板
    private fun requestFocus() {
        // Posted so the focus request runs after the view is attached and laid out; isOpenSoft
        // returning true lets the base class open the keyboard.
        et_phone_number.post {
            et_phone_number.requestFocus()
            et_phone_number.isFocusable = true
            et_phone_number.isFocusableInTouchMode = true
        }
    }

    override fun disProgress() {
        dismissProgressDialog()
    }

    override fun showProgress() {
        showProgressDialog("")
    }

    override fun setupLayoutRes(): Int = R.layout.activity_register_and_login

    override fun needTitleBar(): Boolean = false

    override fun isOpenSoft(): Boolean = true

    private var mPresenter: LoginPresenter? = null
    private var handler:Handler? = null
    var isAgreeProtocol = false
    private var countryCode: String? = "0086"
    private var isFromGuide: Boolean = false
    private var isBindPhone: Boolean = false
    /**
     * Stays false until the verify listener gets "600024"; it decides between one-key verification
     * and the SMS or password fallback.
     */
    private var isCanAuth: Boolean = false  //是否优先验证本机号码（取代短信）


    private val mTip = "请您先同意安心岛《专家使用协议》、《隐私保护政策》，才能登录使用"

    companion object {

        /**
         * Mutable and shared by every instance through the companion; setRequestCode changes which
         * result onActivityResult accepts.
         */
        private var REQUEST_CODE_COUNTRY = 1024

        /**
         * Written by startFromOneKeyLogin, but initView does not read this extra.
         */
        private val IS_FROM_ONE_KEY_LOGIN = "isFromOneKeyLogin"

        private val IS_FROM_GUIDE = "isFromGuide"

        private val BIND_PHONE = "bind_phone"


        fun createIntent(context: Context): Intent {
            return Intent(context, RegisterAndLoginActivity::class.java)
        }

        fun getRequestCode(): Int {
            return REQUEST_CODE_COUNTRY
        }

        fun setRequestCode(requestCode: Int) {
            REQUEST_CODE_COUNTRY = requestCode
        }

        /**
         * Opens the normal login mode, with neither bind nor guide flags set.
         */
        fun start(context: Context) {
            startWithBindFlag(context,false)
        }

        fun startWithBindFlag(context: Context,isBindPhone:Boolean) {
            startForBindPhone(context,isBindPhone,false)
        }

        fun startFromOneKeyLogin(context: Context, isFromOneKeyLogin: Boolean, isFromCreate: Boolean) {
            val it = Intent(context, RegisterAndLoginActivity::class.java)
            it.putExtra(IS_FROM_ONE_KEY_LOGIN, isFromOneKeyLogin)
            it.putExtra(IS_FROM_GUIDE, isFromCreate)
            context.startActivity(it)
        }


        fun startForBindPhone(context: Context, isBindPhone: Boolean, isFromGuide: Boolean) {
            val it = Intent(context, RegisterAndLoginActivity::class.java)
            it.putExtra(BIND_PHONE, isBindPhone)
            it.putExtra(IS_FROM_GUIDE, isFromGuide)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (context !is Activity) {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(it)
        }
    }


}
