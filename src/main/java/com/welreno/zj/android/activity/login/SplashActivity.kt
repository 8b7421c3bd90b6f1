/*
 * Runs the app's launch screen. After the privacy check it handles an incoming deep link, fires a
 * set of configuration requests, and shows a launch ad before handing off through
 * AVChatHelper.enterApp. The ad comes from one of two places. If an image URL is cached under the
 * companion keys in MMKV, the saved file is shown. If not, the ad API is called, and
 * AdImageDownloadListener downloads the image, shows it through loadScreenImg and writes the
 * cache. A single timer held in disposable controls timing: first a two-second wait for the
 * download, then the on-screen skip countdown. Clicking the ad opens a page for result, and
 * onActivityResult enters the app when that page returns.
 */
package com.welreno.zj.android.activity.login

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.TouchDelegate
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.MainActivity
import com.welreno.zj.android.activity.trtc.ConfideTrtcActivity
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.av_manager.av.ConfideAudioHomeActivity
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.base.BaseBean
import com.welreno.zj.android.bean.GlobalInfo
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.ImRuntimeState
import com.welreno.zj.android.utils.ConfigFetcher
import com.welreno.zj.android.utils.DeviceInfoUtils
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.NotificationsUtils
import com.welreno.zj.android.utils.SpUtils
import com.welreno.zj.android.utils.UserHelper
import com.welreno.zj.android.wxapi.WechatBroadcastReceiver

import com.obtenia.ydl_router.manager.RouterFacade

import analytics.EventTracker

import app.im.ImMessageHelper
import app.chat3.ChatModuleRegistry
import app.common2.WebConfig
import app.constants.AppConstants
import app.listen.ModeSwitch
import app.log.AliyunLogReporter
import app.model.GatewayRequest
import app.model.BaseUrlBean
import app.model.LauncherAd
import app.prefs.AppPrefs
import app.util3.ActivityStack
import app.util3.ReceiverRegistrar

import api.ApiClient
import api.ApiRequestObserver

import tips.WeChatTipsBean as WechatTipsBean

import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import rx.Subscription

class SplashActivity : BaseActivity() {
    /**
     * Set by initGlob only when the global-info response has code 0, then read back with !! in
     * that same handler.
     */
    private var info: BaseBean<GlobalInfo>? = null
    private lateinit var wechatBroadcastReceiver: WechatBroadcastReceiver
    private val AD_REQUEST_CODE = 1000
    /**
     * Length of the hidden wait run that gives the ad request and download time to finish before
     * the app is entered without an ad.
     */
    private val downADTime = 2L //单位:s
    /**
     * Defaults to 5. It is replaced by the API's closed.stay value or by the cached
     * KEY_JUMP_AD_TIME before the visible countdown starts.
     */
    var jumpADTime = 5L//开屏广告的时间 单位:s
    /**
     * True once an ad image has been handed to loadScreenImg. Image load or download failure sets
     * it back to false. The download-wait timer reads it at 0 to choose between restarting the
     * countdown and entering the app.
     */
    var isSuccessDownAd = false
    var subscribe: Subscription? = null
    private var time: Long = 0
    /**
     * The ad click sends both the web page and the router target with AD_REQUEST_CODE. A result
     * for that code, or for 44, continues into the app with the returned intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == AD_REQUEST_CODE || requestCode == 44) {
            AVChatHelper.enterApp(this@SplashActivity, intent)
        }
    }

    // 初始化 加载
    fun loadScreenImg(imageFile: File?, jumpUrl: String?, adId: String?, adTitle: String?) {
        // Marked before the load starts. The failure listener below resets the flag if the file
        // cannot be shown.
        isSuccessDownAd = true
        findViewById<LinearLayout>(R.id.ll_jump_advertisement).setVisibleIfNotNull()
        // Glide throws when a load is started for an activity that is finishing or destroyed, so
        // the screen does nothing in that state.
        if (isFinishing || isDestroyed) {
            //页面关闭
        } else {
            Glide.with(this).load(imageFile).diskCacheStrategy(DiskCacheStrategy.ALL).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    // On failure, every cached ad key except the save path is removed, so the next
                    // launch requests a fresh ad. The app is then entered, and the countdown
                    // started below is stopped.
                    isSuccessDownAd = false
                    //清除相关的值
                    MMKV.defaultMMKV().removeValuesForKeys(arrayOf(KEY_IMG_URL, KEY_IMG_JUMP_URL, KEY_JUMP_AD_TIME, KEY_IMG_END_TIME, KEY_IMG_ID, KEY_IMG_TITLE))
                    // 加载图片失败 则走后续的流程
                    LogUtil.E("加载图片失败" + imageFile?.absolutePath)
                    AliyunLogReporter.getInstance().addConsultantLog("开屏广告图片加载异常", imageFile?.absolutePath ?: "")
                    AVChatHelper.enterApp(this@SplashActivity)
                    findViewById<LinearLayout>(R.id.ll_jump_advertisement).setGoneIfNotNull()
                    disposable?.dispose()
                    // Returning false lets Glide carry on with its own failure and target handling
                    // after this listener runs.
                    return false
                }

                // Once shown, the image URL key is removed. getAdvertisementData tests only that
                // key, so each cached ad is shown on a single launch and the next launch asks the
                // API again.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // 显示成功 清除缓存的广告信息
                    MMKV.defaultMMKV().removeValuesForKeys(arrayOf(KEY_IMG_URL, KEY_IMG_JUMP_URL, KEY_JUMP_AD_TIME, KEY_IMG_END_TIME))
                    return false
                }
            }).into(findViewById<ImageView>(R.id.iv_screen_advertisement))
            // 开始倒计时并设置点击事件
            disposable?.dispose()
            countDownTime(jumpADTime)
            val rect = Rect()
            findViewById<LinearLayout>(R.id.ll_jump_advertisement).getHitRect(rect)
            // A negative inset grows the rectangle by 50 px on every side to enlarge the skip
            // button's touch area.
            rect.inset(-50, -50)
            val delegate = TouchDelegate(rect, findViewById<LinearLayout>(R.id.ll_jump_advertisement))
            findViewById<LinearLayout>(R.id.ll_jump_advertisement).touchDelegate = delegate
            // Skipping stops the countdown first, so that its 0 tick cannot call enterApp a second
            // time.
            findViewById<LinearLayout>(R.id.ll_jump_advertisement).setOnClickListener {
                AliyunLogReporter.getInstance().addConsultantLog("Other", "点击跳过Splash页的广告")
                disposable?.dispose()
                AVChatHelper.enterApp(this@SplashActivity)
                EventTracker.trackEvent("common_click", hashMapOf(
                        "part" to "app_start_page",
                        "position" to "top_right",
                        "element" to "skip"
                ))
            }
            findViewById<ImageView>(R.id.iv_screen_advertisement).setOnClickListener {
                // The countdown is stopped before the ad target opens, so the app is entered only
                // from onActivityResult when the page returns.
                disposable?.dispose()
                // Targets starting with "http" open in the in-app web page. Any other value, null
                // included, is handed to the router.
                if (jumpUrl != null && jumpUrl.startsWith("http")) {
                    NewH5Activity.startForResult(this, H5Params(jumpUrl), AD_REQUEST_CODE)
                } else {
                    RouterFacade.routerWithRequestCode(jumpUrl, this, AD_REQUEST_CODE)
                }
                EventTracker.trackEvent("advs_click", hashMapOf(
                        "part" to "app_start_page",
                        "position" to "advs_area",
                        "element" to "",
                        "id" to (adId ?: ""),
                        "name" to (adTitle ?: "")
                ))
            }
            //曝光埋点
            EventTracker.trackEvent("advs_ae", hashMapOf(
                    "part" to "app_start_page",
                    "position" to "",
                    "element" to "",
                    "id" to (adId ?: ""),
                    "name" to (adTitle ?: "")
            ))
        }
    }

    /**
     * Holds the one active timer run. Every new run overwrites this field, so callers dispose the
     * previous run before starting another.
     */
    private var disposable: Disposable? = null //广告的计时器的定时器
    /**
     * Set just before the download-wait run starts and cleared by the run that reads it. Only that
     * one run is treated as the wait.
     */
    private var isDownloadWaitPending = false

    /**
     * Emits l, l-1, …, 0 one second apart, with the first value at once; l = 5 gives 5,4,3,2,1,0
     * over about five seconds. A run started with isDownloadWaitPending set is the wait for the ad
     * download: it shows no countdown, and at 0 it either restarts with jumpADTime, if an image was
     * shown, or enters the app. Any other run shows the countdown on screen and enters the app at 0.
     */
    private fun countDownTime(l: Long) {
        // The flag is captured per run and cleared at once. The restart at the 0 tick therefore
        // becomes an ordinary, visible countdown.
        val isDownloadWait = isDownloadWaitPending
        isDownloadWaitPending = false
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(l + 1)
                .map { aLong -> l - aLong }
                .subscribeOn(Schedulers.computation()) //在计算工作开始
                .observeOn(AndroidSchedulers.mainThread()) //在UI线程结果
                .subscribe({ aLong ->
                    if (aLong == 0L && isDownloadWait) {
                        //下载广告的时候
                        if (isSuccessDownAd) {
                            // Reached only if the wait run was still alive when an image was
                            // loaded. It switches to the visible countdown of jumpADTime seconds.
                            disposable?.dispose()
                            countDownTime(jumpADTime)
                        } else {
                            AVChatHelper.enterApp(this@SplashActivity)
                        }
                    } else if (aLong == 0L) {//跳过广告的时候
                        AVChatHelper.enterApp(this)
                        findViewById<LinearLayout>(R.id.ll_jump_advertisement).setGoneIfNotNull()
                        disposable?.dispose()
                    } else if (!isDownloadWait) {
                        // Values from l down to 1 are shown. 0 is never displayed, because the 0
                        // tick enters the app instead.
                        findViewById<TextView>(R.id.tv_countdown_time).text = "$aLong"
                    }
                }, { AVChatHelper.enterApp(this) }, {})
    }

    /*
    * 下载开屏广告图片,下载成功后显示并缓存下来
    * */
    private fun downloadImg(launcherAd: LauncherAd?) {
        // A null ad or content gives a null URL. Glide then fails the load, and the listener's
        // failure path enters the app.
        val url = launcherAd?.content?.url
        //下载图片
        Glide.with(MyApplication.instance).downloadOnly().load(url).listener(AdImageDownloadListener(url, this, launcherAd)).preload()
    }

    /*
    * 1.有缓存的图片地址,则直接加载缓存的图片并开始倒计时
    * 2.没有缓存,则请求后台的接口,然后去下载图片,下载成功后显示并更新缓存
    * 3.以上失败了,统一走进入应用的方法
    *
    * */
    private fun getAdvertisementData() {
        // Only the image URL key decides the path. The other cached keys are read without checking
        // whether they exist.
        if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString(KEY_IMG_URL,""))) {//没有缓存 直接去请求接口
            ApiClient.getLauncherAdvertisePopData2().subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.code == "200" && it.data.advs?.isNotEmpty() == true) {
                            // Only the first ad in the list is used. A missing stay value falls
                            // back to 5 seconds.
                            jumpADTime = it.data.advs!![0].closed?.stay ?: 5L
                            downloadImg(it.data.advs!![0])
                        } else {
                            // Any non-200 code or an empty list enters the app immediately and
                            // stops the wait timer.
                            AVChatHelper.enterApp(this)
                            disposable?.dispose()//取消以前的计时器
                            AliyunLogReporter.getInstance().addConsultantLog("开屏广告接口请求异常", it.code)
                        }
                    })
            {
                AVChatHelper.enterApp(this)
                disposable?.dispose()//取消以前的计时器
                AliyunLogReporter.getInstance().addConsultantLog("开屏广告接口请求异常",
                        it.message ?: "接口异常请求失败")
            }
            // The request's result arrives on a later main-thread pass. The flag and the
            // two-second wait are therefore in place before any response or download can call
            // loadScreenImg. Example: the wait ticks 2, 1, 0, and if no image has arrived by 0 the
            // app is entered.
            isDownloadWaitPending = true
            countDownTime(downADTime)//开始下载数据
        } else {
            // The jump URL was stored URL-encoded by the download listener, and this decodes it
            // back.
            val s = URLDecoder.decode(MMKV.defaultMMKV().decodeString(KEY_IMG_JUMP_URL,""), "UTF-8")
            jumpADTime = MMKV.defaultMMKV().decodeLong(KEY_JUMP_AD_TIME, 5)
            // The cached file, jump URL, id and title are passed straight to loadScreenImg, which
            // starts the countdown from the cached skip time.
            loadScreenImg(File(MMKV.defaultMMKV().decodeString(KEY_IMG_SAVE_PATH,"")), s, MMKV.defaultMMKV().decodeString(KEY_IMG_ID,""), MMKV.defaultMMKV().decodeString(KEY_IMG_TITLE,""))
            LogUtil.E("取跳转的路径${MMKV.defaultMMKV().decodeString(KEY_IMG_SAVE_PATH,"")}")
        }
    }

    /**
     * 获取 lian_lian_switch 开关
     */
    private fun getLianLianSwitch() {
        // The result is written to MMKV only for a 200 response with a non-empty value1. Otherwise
        // the previously stored switch value stays.
        ApiClient.getSystemConfigUseStatus2("lian_lian_switch").subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == "200") {
                        if (it.data?.value1?.isNotEmpty() == true) {
                            MMKV.defaultMMKV().encode("lian_lian_switch", it.data.value1)
                        }
                    }
                }, {
                    it.printStackTrace()
                })
    }

    /**
     * 获取配置
     */
    private fun getCheckPhoneParameter() {
        ApiClient.getSystemConfigUseStatus2("check_phone_performance").subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ rootBean ->
                    if (rootBean.code == "200") {
                        // value1 must be a JSON object holding all three fields. If parsing or any
                        // field read throws, nothing below runs, so neither value2 nor AppPrefs is
                        // updated.
                        val jsonObject: JsonObject = JsonParser.parseString(rootBean.data.value1).asJsonObject
                        val versionCode: Int = jsonObject.getAsJsonPrimitive("androidSystemVersion").asInt//系统版本号
                        val systemVersionName: String = jsonObject.getAsJsonPrimitive("androidVersionName").asString
                        val maxRetry: Int = jsonObject.getAsJsonPrimitive("androidRam").asInt//ram
                        val value2 = rootBean.data.value2
                        if (value2?.isNotEmpty() == true) {
                            MMKV.defaultMMKV().encode("confide_switch_check_enable", value2)
                        }
                        // The three parsed values are stored under AppPrefs names as they stand:
                        // androidSystemVersion goes to refreshDays, androidVersionName to
                        // minVersion, and androidRam to maxRetry.
                        AppPrefs.refreshDays = versionCode
                        AppPrefs.minVersion = systemVersionName
                        AppPrefs.maxRetry = maxRetry
                    }
                }) {}
    }

    /**
     * This is a Unit property whose getter sends a request. Each read fires a new call, and init
     * reads it once.
     */
    private val wechatTips: Unit
        get() {
            ApiClient.getWechatTips2("expert_app_platform_msg").subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ rootBean ->
                        if (rootBean.code == "200") {
                            // value1 is parsed as JSON for its weChatMsg entry. Malformed JSON
                            // gives an empty message, which leaves the stored tip unchanged.
                            val weChatMsg: String = try {
                                JSONObject((rootBean.data as WechatTipsBean).value1).get("weChatMsg") as String
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                ""
                            }
                            if (!TextUtils.isEmpty(weChatMsg)) {
                                AppPrefs.unsupportedMsgTip = weChatMsg
                            }
                        }
                    })
            {}
        }

    /**
     * Each read of this property asks the gateway for the base URL of the "login" service only.
     * The reply's first entry then sets ApiClient.enabled and loginBaseUrl, with a trailing slash
     * added.
     */
    private val loginBaseUrlConfig: Unit
        get() {
            val params = hashMapOf<String, Any>()
            val gatewayRequestDTOList = arrayListOf<GatewayRequest>()
            gatewayRequestDTOList.add(GatewayRequest("login"))
            params["gatewayRequestDTOList"] = gatewayRequestDTOList

            ApiClient.getBaseUrl2(params).compose(ApiRequestObserver<BaseUrlBean>(true))
                    .subscribe({ baseUrlBean ->
                        if (baseUrlBean.code == "200" && baseUrlBean.data.baseUrlGatewayDTOList.isNotEmpty()) {
                            ApiClient.enabled = baseUrlBean.data.baseUrlGatewayDTOList[0].goGateway
                            //设置 login 服务域名
                            ApiClient.loginBaseUrl = baseUrlBean.data.baseUrlGatewayDTOList[0].baseUrl + "/"
                        }
                        // The one-key-login check is chained here, so it always runs after the
                        // base URL step, whether or not that step changed anything. It is skipped
                        // only when the base URL request errors.
                        isOpenOneKeyLogin
                    }) {
                        ApiClient.handleRequestError(it)
                    }
        }

    private val isOpenOneKeyLogin: Unit
        get() {
            // The response data is passed to OneKeyLoginManager only for a 200 code. Other codes
            // leave the auth state untouched.
            ApiClient.getIsOpenOneKeyLogin2().compose(ApiRequestObserver<Boolean>(true))
                    .subscribe({ response ->
                        if (response.code == "200") {
                            OneKeyLoginManager.setAuthEnabled(response.data)
                        }
                    }) {
                        ApiClient.handleRequestError(it)
                    }
        }

    @RequiresApi(28)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is made transparent before super.onCreate and before the layout is set.
        ImmersionBar.with(this).transparentStatusBar().init()
        super.onCreate(savedInstanceState)
        AliyunLogReporter.getInstance().addConsultantLog("Other", "SplashActivity#onCreate()")
        wechatBroadcastReceiver = WechatBroadcastReceiver()
        val intentFilter = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        // The receiver is registered before the task-root check. onDestroy unregisters it on every
        // path, including the early finish below.
        ReceiverRegistrar.registerReceiverFilterFirst(this, intentFilter, wechatBroadcastReceiver)

        // Set on every launch and cleared again in onDestroy, so it stays true exactly while this
        // screen exists.
        ImRuntimeState.setAvChatFlag(true)
        // 已有任务栈时从桌面图标启动,直接关闭当前页面
        if (!isTaskRoot) {
            val mainIntent = intent
            val action = mainIntent.action
            // A launcher tap while the app's task already holds other activities closes this
            // screen, so the existing task is brought back rather than a new start.
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }
        setContentView(R.layout.activity_splash)
        // The temporary "has_show_dialog" flag is reset on each launch of this screen.
        SpUtils.putTempBoolean("has_show_dialog", false)
        goto_()
    }

    /**
     * Notification channels are created on both paths, even when the privacy screen takes over and
     * this activity finishes.
     */
    private fun goto_() {
        //判断是否同意了隐私协议，如果同意了就直接执行，如果没有同意就弹出协议
        if (DeviceInfoUtils.isPrivacyAgreed()) {
            init()
        } else {
            // Without privacy consent, none of the requests in init run, and this screen is
            // replaced by SecretActivity.
            SecretActivity.start(this, "null")
            finish()
        }
        NotificationsUtils.createNotificationChannels(this)
    }

    private fun init() {
        val intent = intent
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.data
            if (data != null && data.toString().contains("ydl-expert://")) {
                if (UserHelper.getInstance().hasPhoneBound()) {
                    AppConstants.setSharedIntent(null)
                    jumpMain(data)
                    return
                } else {
                    AppConstants.setSharedIntent(intent)
                    // 同时开始初始化 api 相关
                }
            }
        }
        OneKeyLoginManager.initAuthHelper(this, 2)
        // Reading these Unit properties is what fires their requests. All of the calls below run
        // in parallel, and their results arrive later on the main thread.
        loginBaseUrlConfig
        initGlob()
        wechatTips
        getLianLianSwitch()
        getCheckPhoneParameter()
        getAdvertisementData()
    }

    /**
     * ConfigFetcher.fetchConfig is started at once, without waiting for the global-info response.
     */
    private fun initGlob() {
        ApiClient.getGlobalInfo(ApiParams.AppTypeParams())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    if (info.code == 0) {
                        // The response is published to WebConfig.globalInfo first, because
                        // initNewYearWords reads it from there.
                        this@SplashActivity.info = info
                        WebConfig.globalInfo = info.data
                        ChatModuleRegistry.pendingIds = this@SplashActivity.info!!.data.info.instantReply
                        // Each comfort word is appended to ImMessageHelper.sessions as a word and
                        // type pair.
                        for (words in this@SplashActivity.info!!.data.info.comfortWords) {
                            ImMessageHelper.sessions.add(ImMessageHelper.Session(words.word, words.type))
                        }
                        initNewYearWords()
                        // The support phone number and working hours from the response are cached
                        // in MMKV.
                        MMKV.defaultMMKV().encode("mine_kefu_tel", info.data.info.tel)
                        MMKV.defaultMMKV().encode("mine_kefu_work_time", info.data.info.work_time)
                    }
                }, {})
        ConfigFetcher.fetchConfig()
    }

    private fun initNewYearWords() {
        // Nothing is added unless globalInfo, its info and the keyword list are all non-null.
        if (WebConfig.globalInfo != null
                && WebConfig.globalInfo.info != null
                && WebConfig.globalInfo.info.newYearKeywords != null) {
            for (keyword in WebConfig.globalInfo.info.newYearKeywords) {
                ImMessageHelper.keywordEntries.add(ImMessageHelper.KeywordEntry(
                        keyword.comfortWord, keyword.effect, keyword.direction))
                ImMessageHelper.mode = WebConfig.globalInfo.info.newYearSwitch
            }
        }
    }

    private fun jumpMain(uri: Uri?) {
        // When the ModeSwitch is open and an audio or TRTC consult screen is already on the stack,
        // this screen just finishes, and the deep link is not forwarded.
        if (ModeSwitch.isOpen() && ActivityStack.getActivityCount() > 0 && (
                ActivityStack.hasActivity(ConfideAudioHomeActivity::class.java)
                        || ActivityStack.hasActivity(ConfideTrtcActivity::class.java))) {
            finish()
            return
        }
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP reuses an existing MainActivity by clearing the activities above it, and the
        // link URI travels as the intent data.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.data = uri
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the timer stops a pending tick from calling enterApp after the activity has
        // been destroyed.
        unregisterReceiver(wechatBroadcastReceiver)
        ImRuntimeState.setAvChatFlag(false)
        disposable?.dispose()
    }

    /**
     * Receives the result of the preload in downloadImg. It keeps the ad so that, on success, it
     * can show the file and record it for later launches.
     */
    class AdImageDownloadListener(private val adUrl: String?, private val activity: SplashActivity, private val launcherAd: LauncherAd?) : RequestListener<File> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
            //埋点
            LogUtil.E("下载失败")
            AliyunLogReporter.getInstance().addConsultantLog("开屏广告图片下载异常", adUrl ?: "")
            // A failed download clears the success flag and enters the app at once, without
            // waiting for the timer.
            activity.isSuccessDownAd = false
            AVChatHelper.enterApp(activity)
            return false
        }

        override fun onResourceReady(resource: File, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            LogUtil.E("${System.currentTimeMillis()}")

            LogUtil.E("下载成功${resource.absolutePath}")
            val jumpUrl = launcherAd?.content?.jump_url//跳转地址
            val id = launcherAd?.id//id
            val title = launcherAd?.content?.title
            //加载图片
            activity.loadScreenImg(resource, jumpUrl, id, title)
            //存入缓存
            MMKV.defaultMMKV().encode(KEY_IMG_SAVE_PATH, resource.absolutePath)//保存图片的路径
            // Both URLs are stored URL-encoded. The jump URL is decoded again in
            // getAdvertisementData.
            MMKV.defaultMMKV().encode(KEY_IMG_URL, URLEncoder.encode(adUrl, "UTF-8"))//保存地址
            MMKV.defaultMMKV().encode(KEY_IMG_JUMP_URL, URLEncoder.encode(jumpUrl ?: "", "UTF-8"))//跳转地址
            // The skip time falls back to the current jumpADTime when the ad has no stay value, so
            // the cached and shown times match.
            MMKV.defaultMMKV().encode(KEY_JUMP_AD_TIME, launcherAd?.closed?.stay
                    ?: activity.jumpADTime)//跳过时间
            MMKV.defaultMMKV().encode(KEY_IMG_END_TIME, launcherAd?.end_time ?: 0L)//过期时间
            MMKV.defaultMMKV().encode(KEY_IMG_ID, launcherAd?.id ?: "")//广告ID
            MMKV.defaultMMKV().encode(KEY_IMG_TITLE, launcherAd?.content?.title ?: "")//广告标题
            return false
        }
    }

    /**
     * These are the MMKV keys for the cached launch ad. The download listener writes them,
     * getAdvertisementData reads them, and loadScreenImg's listener removes them.
     * KEY_IMG_SAVE_PATH is never in either removal list.
     */
    companion object {
        const val KEY_IMG_SAVE_PATH = "ydl_expert_screen_advertisement_path"//图片缓存到本地的路径

        const val KEY_IMG_URL = "ydl_expert_screen_advertisement_img_url"//图片地址的

        const val KEY_IMG_JUMP_URL = "ydl_expert_screen_advertisement_jump_url"//跳转地址的

        const val KEY_JUMP_AD_TIME = "ydl_expert_screen_advertisement_jump_time"//几秒后跳过广告的时间的单位秒

        const val KEY_IMG_END_TIME = "ydl_expert_screen_advertisement_end_time" //广告多久失效的时间

        const val KEY_IMG_ID = "ydl_expert_screen_advertisement_id" //广告的ID

        const val KEY_IMG_TITLE = "ydl_expert_screen_advertisement_title"  //广告的Title
    }
}
