/*
 * Shows a password screen for one phone number in two modes chosen by an Intent extra: logging in,
 * with links to SMS login and password reset, and setting a new password. launch packs the phone,
 * country code, mode and SMS code into the Intent, and initView reads them back and adapts the
 * layout to the mode. As the user types, a text watcher enables the confirm button. Its click
 * handler then either logs in with the entered password or validates it and asks LoginPresenter to
 * reset it. The presenter is created in initView and unsubscribed in onDestroy.
 */
package com.welreno.zj.android.activity.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import app.util3.KeyboardUtils2
import app.util3.ToastUtils2
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.ui.BaseTopBarActivity
import kotlinx.android.synthetic.main.user_activity_input_password_new.*

class InputPasswordActivity : BaseTopBarActivity(), LoginView {

    companion object {

        /**
         * The mode values are vars with public setters. A change affects every later launch, and
         * the codeStatus field default takes whatever value is current when the activity is
         * constructed.
         */
        private var STATUS_INPUT_PWD = 1 // 输入密码登录和重置密码
        private var STATUS_SET_PWD = 2   // 设置新密码

        fun getStatusInputPwd() = STATUS_INPUT_PWD
        fun getStatusSetPwd() = STATUS_SET_PWD

        fun setStatusInputPwd(status: Int) {
            STATUS_INPUT_PWD = status
        }

        fun setStatusSetPwd(status: Int) {
            STATUS_SET_PWD = status
        }

        /**
         * launch reads these keys through the getters and initView reads them directly, so a key
         * changed by a setter stays the same on both sides.
         */
        private var INTENT_PHONE = "intent_phone"
        private var INTENT_CODE_STATUS = "intent_code_status"
        private var INTENT_MSG_CODE = "intent_msg_code"
        private var INTENT_PHONE_COUNTRY_CODE = "intent_phone_country_code"

        fun getPhoneKey(): String = INTENT_PHONE
        fun getCodeStatusKey(): String = INTENT_CODE_STATUS
        fun getMsgCodeKey(): String = INTENT_MSG_CODE
        fun getPhoneCountryCodeKey(): String = INTENT_PHONE_COUNTRY_CODE

        fun setIntentPhone(value: String) {
            INTENT_PHONE = value
        }

        fun setIntentCodeStatus(value: String) {
            INTENT_CODE_STATUS = value
        }

        fun setIntentMsgCode(value: String) {
            INTENT_MSG_CODE = value
        }

        fun setIntentPhoneCountryCode(value: String) {
            INTENT_PHONE_COUNTRY_CODE = value
        }

        fun launch(activity: Activity, phone: String, countryCode: String, codeStatus: Int, msgCode: String) {
            /**
             *  Jump to InputPasswordActivity.
             */
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.showToastGlobal("手机号不能为空")
                return
            }
            val intent = Intent(activity, InputPasswordActivity::class.java)
            intent.putExtra(getPhoneKey(), phone)
            intent.putExtra(getCodeStatusKey(), codeStatus)
            intent.putExtra(getPhoneCountryCodeKey(), countryCode)
            intent.putExtra(getMsgCodeKey(), msgCode)
            activity.startActivity(intent)
        }

        fun launchWithoutMsgCode(activity: Activity, phone: String, countryCode: String, codeStatus: Int) {
            launch(activity, phone, countryCode, codeStatus, "")
        }
    }

    private var mPresenter: LoginPresenter? = null
    // These are filled from the Intent in initView. The click handlers dereference phone, country
    // code and SMS code with !!, so they rely on launch having supplied all three extras.
    private var userPhoneNumber: String? = null
    private var codeStatus = STATUS_INPUT_PWD
    private var msgCode: String? = null // 验证码
    private var countryCode: String? = null

    // These LoginView callbacks are left empty or return empty strings. This screen reads the
    // password directly from et_input_password instead.
    override fun bindPhone() {

    }

    override fun disProgress() {
        dismissProgressDialog()
    }

    override fun getPassword(): String {
        return ""
    }

    override fun getUserName(): String {
        return ""
    }

    override fun setupLayoutRes(): Int {
        return R.layout.user_activity_input_password_new
    }

    override fun initData() {
        setClickEvent()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mPresenter = LoginPresenter(this, this);
        userPhoneNumber = intent.getStringExtra(INTENT_PHONE)
        countryCode = intent.getStringExtra(INTENT_PHONE_COUNTRY_CODE)
        msgCode = intent.getStringExtra(INTENT_MSG_CODE)
        // A missing extra means login mode. Any value other than the two modes keeps the login
        // layout, but the click handler then takes the reset path, because it tests only for
        // STATUS_INPUT_PWD.
        codeStatus = intent.getIntExtra(INTENT_CODE_STATUS, STATUS_INPUT_PWD) // 默认是输入密码模式
        iv_visibility.isSelected = false // 默认为不可见
        switchPwdShowType()
        when(codeStatus) {
            STATUS_INPUT_PWD -> {
                // 输入密码登录和重置密码
                if (!TextUtils.isEmpty(userPhoneNumber) && userPhoneNumber!!.length == 11) {
                    val phoneTmp =  StringBuffer(userPhoneNumber)
                    phoneTmp.insert(3," ")
                    phoneTmp.insert(8," ")
                }
            }
            // Set mode hides the forget and SMS-login links and shows the password rules. It also
            // starts with the password visible, which the second switchPwdShowType call applies.
            STATUS_SET_PWD -> {
                // 设置新密码
                tv_forget.visibility = View.GONE // 忘记密码
                tv_msm_login.visibility = View.GONE // 短信登录
                tv_password_orSet_title.text = "设置新密码"
                et_input_password.hint = "输入新密码"
                forget_password_hint.visibility = View.VISIBLE // 设置规则
                iv_visibility.isSelected = true // 默认为可见
                login_password.text = "完成"
                switchPwdShowType()
            }
        }
    }

    override fun jumpToMain() {

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.unsubscribe()
    }

    override fun setPasswodrFocus() {

    }

    override fun setUserNameFocus() {

    }

    override fun showProgress() {
        showProgressDialog("");
    }

    override fun toggleSoft() {

    }

    override fun isOpenSoft(): Boolean {
        return true
    }

    override fun needTitleBar(): Boolean {
        return false
    }

    /**
     * 检测密码
     *
     * @return false 密码格式不对
     */
    private fun checkPassWord(): Boolean {
        // The pattern needs 6 to 16 ASCII letters or digits, and the two lookaheads reject strings
        // that are all digits or all letters. For example, abc123 passes; 123456 and abcdefg fail;
        // abc12 is too short. Each failure shows a toast and runs startAnim, which also disables
        // the button.
        var pwd = et_input_password.text.toString()
        var pattrn = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$" //密码为6~16位字母和数字的组合

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils2.showToastGlobal("密码不能为空")
            startAnim()
            return false
        }

        val regex = pattrn.toRegex()
        if (!regex.matches(pwd)) {
            ToastUtils2.showToastGlobal("请输入6-16位数字和字母组合密码")
            startAnim()
            return false
        }

        return true
    }

    /**
     * 检测密码，无输入动画
     *
     * @return false 密码格式不对
     */
    private fun checkPassWordNoAnim(): Boolean {
        // Runs the same checks as checkPassWord without a toast or animation, so the text watcher
        // can call it on every edit.
        var pwd = et_input_password.text.toString()
        var pattrn = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$" //密码为6~16位字母和数字的组合

        if (TextUtils.isEmpty(pwd)) {
            return false
        }

        val regex = pattrn.toRegex()
        if (!regex.matches(pwd)) {
            return false
        }

        return true
    }

    private fun setClickEvent() {
        /**
         * 输入监听
         */
        et_input_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // In set mode the button is enabled once the text passes the full pattern. In
                // other modes only the length matters: five characters disable it and a sixth
                // enables it. This also re-enables the button after startAnim turned it off.
                when(codeStatus) {
                    STATUS_SET_PWD -> {
                        if (checkPassWordNoAnim()) {
                            login_password.isEnabled = true
                            login_password.background = ContextCompat.getDrawable(this@InputPasswordActivity, R.drawable.bg_one_click_login)
                        }
                    }
                    else -> {
                        if (p0.toString().length >= 6) {
                            login_password.isEnabled = true
                            login_password.background = ContextCompat.getDrawable(this@InputPasswordActivity, R.drawable.bg_one_click_login)
                        } else {
                            login_password.isEnabled = false
                            login_password.background = ContextCompat.getDrawable(this@InputPasswordActivity, R.drawable.login_password_unable_bg_24dp)

                        }
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        /**
         * 返回
         */
        img_reg_back.setOnClickListener {
            finish()
        }
        /**
         * 登录点击
         */
        login_password.setOnClickListener {
            KeyboardUtils2.hideSoftInput(this@InputPasswordActivity, login_password)
            // Login mode only rejects an empty password. Other modes must pass checkPassWord and
            // then send the new password with the phone, SMS code and country code.
            if (STATUS_INPUT_PWD == codeStatus ) {
                userLoginByPassword()
            } else if (checkPassWord()) {
                mPresenter?.resetPassword(this@InputPasswordActivity, this@InputPasswordActivity,
                        et_input_password.text.toString(), userPhoneNumber!!, msgCode!!, countryCode!!)
            }
        }

        /**
         * 密码可见和不可见转换
         */

        iv_visibility.setOnClickListener {
            // isSelected holds the visibility state; selected means the password is shown as plain
            // text.
            iv_visibility.isSelected = !iv_visibility.isSelected
            switchPwdShowType()
        }
        /**
         * 短信登陆
         */

        tv_msm_login.setOnClickListener {
            // Both links pass the phone and country code to VerificationCodeActivity in a
            // different mode. Calling overridePendingTransition(0, 0) right after starting it
            // removes the switch animation.
            VerificationCodeActivity.startWithPassword(this, userPhoneNumber!!, countryCode!!, VerificationCodeActivity.getStatusLoginByCode(), false, true)
            overridePendingTransition(0, 0)
        }

        /**
         * 忘记密码
         */

        tv_forget.setOnClickListener {
            VerificationCodeActivity.startWithoutBind(this, userPhoneNumber!!, countryCode!!, VerificationCodeActivity.getStatusForgetPwd())
            overridePendingTransition(0, 0)
        }
    }

    private fun startAnim() {
        // Shakes the field and its underline, turns the underline red and disables the button
        // until the text watcher enables it again.
        val shake = AnimationUtils.loadAnimation(this, R.anim.user_shake_input)
        et_input_password.startAnimation(shake)
        view_lin.startAnimation(shake)
        view_lin.setBackgroundColor(Color.parseColor("#FB6761"))
        login_password.isEnabled = false
        login_password.background = ContextCompat.getDrawable(this, R.drawable.login_password_unable_bg_24dp)
    }

    /**
     * 密码可见转换
     */

    private fun switchPwdShowType() {
        if (iv_visibility.isSelected) {
            iv_visibility.setImageResource(R.drawable.user_ic_visibility_new)
            et_input_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            et_input_password.hint = "当前密码可见"
        } else {
            iv_visibility.setImageResource(R.drawable.user_ic_invisibility_new)
            et_input_password.transformationMethod = PasswordTransformationMethod.getInstance()
            et_input_password.hint = "当前密码不可见"
        }
        // Moves the cursor to the end of any existing text after the transformation method
        // changes.
        if (!TextUtils.isEmpty(et_input_password.text.toString())) {
            et_input_password.setSelection(et_input_password.text.toString().length)
        }
    }

    private fun userLoginByPassword() {
        val pwd = et_input_password.text.toString()

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils2.showToastGlobal("请输入密码")
            return
        }
        // Spaces are stripped, so 123 4567 8901 is sent as 12345678901.
        val phone = userPhoneNumber!!.replace(" ", "")
        mPresenter?.loginByPassword(countryCode!!, this, this, phone, pwd)
    }

}
