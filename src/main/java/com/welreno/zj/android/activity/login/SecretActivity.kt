/*
 * Shows a privacy-consent screen and, once the user agrees, starts the SDKs, records consent and
 * routes on to login. Agreement can come from the agree button or from the dialog opened by the
 * decline button; both run agreeAction, which calls init. init starts several independent
 * requests. The login base-URL request chains into the one-key-login switch request and then into
 * jumpToLogin. The other three requests only write settings to AppPrefs or MMKV and do not affect
 * navigation. If the base-URL or switch request fails, the error path still calls checkIsLogin, so
 * navigation goes ahead with whatever settings are already in place.
 */
package com.welreno.zj.android.activity.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.TextView
import app.model.BaseUrlBean
import app.model.ConfigBean
import app.model.GatewayRequest
import app.prefs.AppPrefs
import app.util3.AppUtils
import api.ApiClient
import api.ApiRequestObserver
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.R
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.im_ydl.NimBootstrap
import com.welreno.zj.android.utils.ConfigFetcher
import org.json.JSONException
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import tips.WeChatTipsBean

/**
 * Privacy policy confirmation screen.
 * Initializes SDKs and starts the login flow upon agreement.
 */
class SecretActivity : BaseActivity() {

    private lateinit var tvSecreyTitle: TextView
    private lateinit var tvUserSecretDesc: TextView
    /**
     * Created lazily on the first decline tap and kept, so later taps reuse the same dialog and
     * listener instead of building a new one.
     */
    private var secretDialog: PrivacyDialog? = null

    companion object {
        private const val SECRET_PROTOCOL = "secret_protocol"
        private const val SECRET_PAGE_REQUEST_CODE = 42
        private const val SECRET_PAGE_REQUEST_OK_CODE = 43
        private const val SECRET_PAGE_REQUEST_FAILURE_CODE = 44

        /**
         * Launches for a result with request code 42, so the calling activity must handle
         * onActivityResult to learn the outcome; the protocol string travels under the key
         * returned by getProtocolKey.
         */
        fun start(context: Activity, secretProtocolString: String) {
            val intent = Intent(context, SecretActivity::class.java)
            intent.putExtra(SECRET_PROTOCOL, secretProtocolString)
            context.startActivityForResult(intent, SECRET_PAGE_REQUEST_CODE)
        }

        /**
         * These getters let callers compare against the private request and result codes without
         * hard-coding 42, 43 and 44.
         */
        fun getRequestCode(): Int = SECRET_PAGE_REQUEST_CODE

        fun getFailureCode(): Int = SECRET_PAGE_REQUEST_FAILURE_CODE

        fun getOkCode(): Int = SECRET_PAGE_REQUEST_OK_CODE

        fun getProtocolKey(): String = SECRET_PROTOCOL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_secret)
        getParam()
        initView()
    }

    private fun getParam() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returns false for the back key without calling super, so the default back handling that
        // super would start is skipped and the user cannot leave by pressing back.
        return if (keyCode == KeyEvent.KEYCODE_BACK) false
        else super.onKeyDown(keyCode, event)
    }

    private fun initView() {
        val appName = AppUtils.getAppName(this)
        tvSecreyTitle = findViewById(R.id.secrey_title)
        tvSecreyTitle.text = appName

        tvUserSecretDesc = findViewById(R.id.user_secret_desc)
        val content = getString(R.string.str_privacy_policy_content)
        // The string resource must contain a format placeholder for the app name; if it has none,
        // String.format ignores the extra argument and the text shows unchanged.
        tvUserSecretDesc.text = String.format(content, appName)

        findViewById<TextView>(R.id.user_secret_no_agree).setOnClickListener {
            if (secretDialog == null) {
                secretDialog = PrivacyDialog(this, object : PrivacyDialog.PrivacyListener {
                    override fun onAgree() {
                        agreeAction()
                    }

                    override fun onCancel() {
                        // Cancelling from the decline dialog ends the whole process with
                        // System.exit(0), so nothing after this point runs.
                        System.exit(0)
                    }
                })
                secretDialog!!.show()
            } else {
                secretDialog!!.show()
            }
        }

        findViewById<TextView>(R.id.user_secret_agree).setOnClickListener {
            agreeAction()
        }

        findViewById<TextView>(R.id.user_use_btn).setOnClickListener {
            // Starting ACTION_VIEW throws ActivityNotFoundException when no app can open the link;
            // catching it keeps a tap from crashing the screen.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.vendor.example/SDUserProtol"))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        findViewById<TextView>(R.id.user_secret_protect_btn).setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.vendor.example/Protol/yinsi/shdh/expert"))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called when the user agrees: initializes SDKs, stores the agree flag and continues.
     */
    private fun agreeAction() {
        // SDK setup happens only after consent, and it comes before the agree flag is written and
        // before init, so the login helpers started in init find the SDKs already running.
        MyApplication.getInstance().initThirdPartySdks()
        NimBootstrap.getInstance().setupSdk(this, true)
        MMKV.defaultMMKV().encode("privacy_is_agree", true)
        init()
    }

    fun init() {
        // Sets up the one-key-login helper first, because jumpToLogin later reads it through
        // getAuthHelper and dereferences it with !!.
        OneKeyLoginManager.initAuthHelper(this, 2)
        getLoginBaseUrlConfig()
        getLianLianSwitch()
        getCheckPhoneParameter()
        getWechatTips()
        ConfigFetcher.fetchConfig()
    }

    private fun getLoginBaseUrlConfig() {
        val maps = HashMap<String, Any>()
        val list = ArrayList<GatewayRequest>()
        list.add(GatewayRequest("login"))
        maps["gatewayRequestDTOList"] = list
        ApiClient.getBaseUrl2(maps)
            .compose(ApiRequestObserver(true))
            .subscribe({ baseUrlBeanApiResponse: api.model.ApiResponse<BaseUrlBean> ->
                if (baseUrlBeanApiResponse.code == "200") {
                    baseUrlBeanApiResponse.data.baseUrlGatewayDTOList
                    // Only the first gateway entry is used, and only if the list is not empty. Its
                    // baseUrl gets a trailing slash, so "a/b" is stored as "a/b/". If the code is
                    // not "200", the gateway settings are left as they were.
                    if (baseUrlBeanApiResponse.data.baseUrlGatewayDTOList.size > 0) {
                        val isOpen = baseUrlBeanApiResponse.data.baseUrlGatewayDTOList[0].goGateway
                        ApiClient.goGateway = isOpen
                        val baseUrl: String = baseUrlBeanApiResponse.data.baseUrlGatewayDTOList[0].baseUrl + "/"
                        ApiClient.loginBaseUrl = baseUrl
                    }
                }
                getIsOpenOneKeyLogin()
            }, { throwable: Throwable ->
                ApiClient.handleRequestError(throwable)
                checkIsLogin()
            })
    }

    /**
     * Runs only after the base-URL request succeeds, so the switch is fetched against the URL just
     * stored. Success and failure both end in checkIsLogin.
     */
    private fun getIsOpenOneKeyLogin() {
        ApiClient.getIsOpenOneKeyLogin2()
            .compose(ApiRequestObserver(true))
            .subscribe({ result: api.model.ApiResponse<Boolean> ->
                if (result.code == "200") {
                    OneKeyLoginManager.setAuthEnabled(result.data)
                    OneKeyLoginManager.setAuthEnabled(OneKeyLoginManager.isAuthEnabled())
                }
                checkIsLogin()
            }, { throwable: Throwable ->
                ApiClient.handleRequestError(throwable)
                checkIsLogin()
            })
    }

    private fun getLianLianSwitch() {
        ApiClient.getSystemConfigUseStatus2("lian_lian_switch")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: api.model.ApiResponse<ConfigBean> ->
                if (result.code == "200") {
                    // Stores value1 only when it is present and non-empty, so a blank server value
                    // does not overwrite an earlier stored switch.
                    if (result.data?.value1 != null && !TextUtils.isEmpty(result.data.value1)) {
                        MMKV.defaultMMKV().encode("lian_lian_switch", result.data.value1)
                    }
                }
            }, { obj: Throwable -> obj.printStackTrace() })
    }

    private fun getCheckPhoneParameter() {
        ApiClient.getSystemConfigUseStatus2("check_phone_performance")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: api.model.ApiResponse<ConfigBean> ->
                if (result.code == "200") {
                    val configBean: ConfigBean = result.data
                    // value1 must be a JSON object with the keys androidSystemVersion,
                    // androidVersionName and androidRam. A missing key or a bad value throws
                    // inside this handler, and RxJava routes that to the empty error handler, so
                    // none of the three AppPrefs values is written.
                    val `object` = com.google.gson.JsonParser.parseString(configBean.value1).asJsonObject
                    val systemVersion = `object`.getAsJsonPrimitive("androidSystemVersion").asInt
                    val versionName = `object`.getAsJsonPrimitive("androidVersionName").asString
                    val ram = `object`.getAsJsonPrimitive("androidRam").asInt

                    // value2 is stored only when it is non-empty; this write happens before the
                    // AppPrefs assignments.
                    val secretCheck: String? = result.data.value2
                    if (!TextUtils.isEmpty(secretCheck)) {
                        MMKV.defaultMMKV().encode("confide_switch_check_enable", secretCheck)
                    }

                    AppPrefs.refreshDays = systemVersion
                    AppPrefs.minVersion = versionName
                    AppPrefs.maxRetry = ram
                }
            }, { })
    }

    private fun getWechatTips() {
        ApiClient.getWechatTips2("expert_app_platform_msg")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: api.model.ApiResponse<WeChatTipsBean> ->
                if (result.code == "200") {
                    // Starts empty so that a missing weChatMsg key, which makes JSONObject throw
                    // JSONException, leaves the stored tip untouched; a non-string value instead
                    // throws ClassCastException, which goes to the empty error handler.
                    var unSupportedTips = ""
                    try {
                        val bean = JSONObject(result.data.value1)
                        unSupportedTips = bean["weChatMsg"] as String
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    if (!TextUtils.isEmpty(unSupportedTips)) {
                        AppPrefs.unsupportedMsgTip = unSupportedTips
                    }
                }
            }, { })
    }

    private fun checkIsLogin() {
        jumpToLogin()
    }

    /**
     * If the one-key helper is enabled and its environment is usable, one-key login starts and
     * this activity stays open. Otherwise the regular register/login screen opens with a custom
     * transition and this activity finishes.
     */
    fun jumpToLogin() {
        // One-key authentication login first
        if (OneKeyLoginManager.isAuthEnabled()) {
            val authHelper = OneKeyLoginManager.getAuthHelper()
            if (authHelper!!.checkEnvAvailable()) {
                OneKeyLoginManager.startOneKeyLogin(this)
                return
            }
        }
        // Otherwise regular login
        RegisterAndLoginActivity.startFromOneKeyLogin(this, false, true)
        overridePendingTransition(R.anim.activity_open_enter_anim, R.anim.activity_open_exit_anim)
        finish()
    }

}
